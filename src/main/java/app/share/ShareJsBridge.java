/*
 * Exposes showShare to web page script. The page calls it with a URL, the bridge builds a
 * ShareActionCallback around itself and that URL, and shows the share sheet on the UI thread. The
 * callback later reaches back through wxApiOf and getActivity. The WeChat API handle is created
 * once in the constructor with a fixed app id, and the Companion returns the name the bridge is
 * exposed under.
 */
package app.share;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import app.clipboard.CardDialogs;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShareJsBridge {
   public static final ShareJsBridge.Companion Companion = new ShareJsBridge.Companion(null);
   /**
    * This field is public and not final, so changing it changes what getBRIDGE_NAME returns.
    */
   public static String bridgeName = "syrator_android_h5";
   public Activity activity;
   public IWXAPI wxApi;

   public ShareJsBridge(Activity activity) {
      if (activity == null) {
         Intrinsics.checkNotNullParameter(activity, "activity");
      }

      this.activity = activity;
      // If createWXAPI returns null, the next check throws, so a constructed bridge starts with
      // wxApi set.
      IWXAPI api = WXAPIFactory.createWXAPI(this.activity, "YOUR_WECHAT_APP_ID", false);
      Intrinsics.checkExpressionValueIsNotNull(api, "WXAPIFactory.createWXAPI\u2026Util.WEXIN_APP_ID, false)");
      this.wxApi = api;
   }

   /**
    * Static accessor used by ShareActionCallback. It throws if wxApi is null, which can only
    * happen if the public field is cleared after construction.
    */
   public static final IWXAPI wxApiOf(ShareJsBridge bridge) {
      IWXAPI api = bridge.wxApi;
      if (api == null) {
         Intrinsics.throwUninitializedPropertyAccessException("api");
      }

      return api;
   }

   public final Activity getActivity() {
      return this.activity;
   }

   public final void setActivity(Activity activity) {
      if (activity == null) {
         Intrinsics.checkNotNullParameter(activity, "<set-?>");
      }

      this.activity = activity;
   }

   @JavascriptInterface
   public final void showShare(String url) {
      if (url == null) {
         Intrinsics.checkNotNullParameter(url, "url");
      }

      // The sheet is a dialog, so it is shown from the UI thread.
      final ShareActionCallback callback = new ShareActionCallback(this, url);
      // The Runnable reads the activity field when it runs, not when it is posted. A setActivity
      // call in between changes which activity shows the sheet.
      this.activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            CardDialogs.INSTANCE.showShareBottom(activity, callback);
         }
      });
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final String getBRIDGE_NAME() {
         return ShareJsBridge.bridgeName;
      }
   }
}
