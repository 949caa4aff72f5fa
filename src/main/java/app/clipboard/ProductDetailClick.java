/*
 * Click listener that opens the product detail screen for the held product. It passes the item id,
 * the platform, false and the navigator's getPRODUCT_DETAIL_FROM_CLIP value, and dismisses the
 * dialog only after navigation has been requested.
 */
package app.clipboard;

import android.app.Activity;
import android.view.View;

import com.syrator.model.ProductDetail;

public final class ProductDetailClick implements View.OnClickListener {
   public final Activity activity;
   public final ProductDetail product;
   public final androidx.appcompat.app.AlertDialog dialog;

   @Override
   public final void onClick(View v) {
      PushConfig.navigator.openProductDetail(activity, product.getItem_id(), product.getPlatform(), false, PushConfig.navigator.getPRODUCT_DETAIL_FROM_CLIP());
      this.dialog.dismiss();
   }

   public ProductDetailClick(Activity activity, ProductDetail product, androidx.appcompat.app.AlertDialog dialog) {
      this.activity = activity;
      this.product = product;
      this.dialog = dialog;
   }
}
