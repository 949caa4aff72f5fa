/*
 * Reacts to a Boolean result from an RxJava stream by reloading the web view activity's URL. The
 * value only has to be non-null, because reloadUrl is called for both true and false.
 */
package app.share;

import com.syrator.module.webview.WebViewActivity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewResultConsumer<T> implements Consumer<Boolean> {
   public final WebViewActivity activity;

   public WebViewResultConsumer(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Boolean granted) {
      Intrinsics.checkExpressionValueIsNotNull(granted, "it");
      if (granted.booleanValue()) {
         WebViewActivity.reloadUrl(this.activity);
      } else {
         WebViewActivity.reloadUrl(this.activity);
      }

   }
}
