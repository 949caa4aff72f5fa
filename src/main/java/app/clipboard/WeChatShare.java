/*
 * Builds WeChat SDK share requests and sends them through a caller-supplied IWXAPI. shareText
 * wraps plain text, while shareWebpage wraps a URL with a title, a description and a 150 by 150
 * PNG thumbnail rendered from a drawable resource. Both tag the request with a transaction id from
 * buildTransaction and pick the scene from target before calling sendReq.
 */
package app.clipboard;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.AppContext;

import java.io.ByteArrayOutputStream;

public final class WeChatShare {
   public static final void shareText(IWXAPI api, String text, int target) {
      // The Kotlin parameter check throws for a null argument, so a null api or text ends the call
      // before any request is built.
      if (api == null) {
         Intrinsics.checkNotNullParameter(api, "api");
         throw null;
      }
      if (text == null) {
         Intrinsics.checkNotNullParameter(text, "text");
         throw null;
      }
      WXTextObject wxTextObject = new WXTextObject();
      wxTextObject.text = text;
      WXMediaMessage msg = new WXMediaMessage();
      msg.mediaObject = wxTextObject;
      // The text doubles as the description, and the title is left empty.
      msg.title = "";
      msg.description = text;
      SendMessageToWX.Req req = new SendMessageToWX.Req();
      req.transaction = buildTransaction("text");
      req.message = msg;
      // Only target 0 maps to scene 0; any other value, such as 1, 2 or -1, maps to scene 1.
      if (target == 0) {
         req.scene = 0;
      } else {
         req.scene = 1;
      }

      api.sendReq(req);
   }

   /**
    * url, title and text must be non-null. resId must name a drawable that AppContext.mContext can
    * load, and that context must be set first.
    */
   public static final void shareWebpage(IWXAPI api, String title, String text, String url, int resId, int target) {
      if (api == null) {
         Intrinsics.checkNotNullParameter(api, "api");
         throw null;
      }
      if (title == null) {
         Intrinsics.checkNotNullParameter(title, "title");
         throw null;
      }
      if (text == null) {
         Intrinsics.checkNotNullParameter(text, "text");
         throw null;
      }
      if (url == null) {
         Intrinsics.checkNotNullParameter(url, "url");
         throw null;
      }
      WXWebpageObject webpageObject = new WXWebpageObject();
      webpageObject.webpageUrl = url;
      WXMediaMessage msg = new WXMediaMessage(webpageObject);
      msg.title = title;
      msg.description = text;
      int sdkVersion = Build.VERSION.SDK_INT;
      Context context = AppContext.mContext;
      // Throws if AppContext.mContext was never assigned, before any drawable is loaded.
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mContext");
         throw null;
      }

      Drawable drawable = context.getDrawable(resId);
      Intrinsics.checkExpressionValueIsNotNull(drawable, "AppContext.getApplicatio…text().getDrawable(resId)");
      // A drawable without an intrinsic size reports -1, and createBitmap rejects a width or
      // height of zero or less, so resId must name a sized drawable.
      int w = drawable.getIntrinsicWidth();
      int h = drawable.getIntrinsicHeight();
      Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      // The bounds cover the whole canvas, so the drawable fills the bitmap before it is scaled
      // down.
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);
      Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
      // WeChat expects a small thumbnail
      Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
      bitmap.recycle();
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // PNG is lossless, so the quality value of 100 does not change the bytes.
      thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
      thumbBmp.recycle();
      byte[] thumbData = baos.toByteArray();

      // Closing a ByteArrayOutputStream has no effect, and any exception is only printed.
      try {
         baos.close();
      } catch (Exception ex) {
         ex.printStackTrace();
      }

      msg.thumbData = thumbData;

      SendMessageToWX.Req req = new SendMessageToWX.Req();
      req.transaction = buildTransaction("webpage");
      req.message = msg;
      if (target == 0) {
         req.scene = 0;
      } else {
         req.scene = 1;
      }

      api.sendReq(req);
   }

   /**
    * Appends the current time in milliseconds to type: "text" at 12345 ms gives "text12345", and a
    * null type yields the digits alone.
    */
   public static final String buildTransaction(String type) {
      return type == null ? String.valueOf(System.currentTimeMillis())
            : new StringBuilder(type).append(System.currentTimeMillis()).toString();
   }
}
