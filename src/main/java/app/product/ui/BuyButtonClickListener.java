/*
 * Handles a tap on the product buy button and picks a route by the product's platform. Platform 1
 * goes through a login check or through AlibcTradeBridge, while any other platform opens a link
 * through PushConfig.
 */
package app.product.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.bridge.AlibcTradeBridge;
import app.clipboard.PushConfig;

import com.syrator.R;
import com.syrator.module.product.ProductActivity;
import com.syrator.module.product.view.ProductFirstView;

public final class BuyButtonClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {

        if (ProductActivity.productDetailOf(activity).getPlatform() == 1) {
            // This check comes first, so a coupon flag on the first view always leads to the login
            // check and the trade bridge is not called.
            if (((ProductFirstView) activity.findCachedView(R.id.firstView)).isCoupon()) {
                ProductActivity.checkLoginOf(activity);
                return;
            }

            // The detail page opens only when no coupon is available and redpacket_used is not 1.
            // In every other case the coupon page opens.
            if (!ProductActivity.isCouponAvailable(activity) && ProductActivity.productDetailOf(activity).getRedpacket_used() != 1) {
                AlibcTradeBridge.Companion.getGetInstance().showDetail(activity, ProductActivity.productDetailOf(activity), new RedpacketDialogCallback(this));
                return;
            } else {
                AlibcTradeBridge.Companion.getGetInstance().showCoupon(activity, ProductActivity.productDetailOf(activity), new CouponPurchaseCallback(this));
                return;
            }

        } else {
            // Uses the coupon share URL when present and falls back to the click URL when it is
            // null or empty.
            String url = ProductActivity.productDetailOf(activity).getCoupon_share_url();
            if (TextUtils.isEmpty(url)) {
                url = ProductActivity.productDetailOf(activity).getClick_url();
            }
            PushConfig.openLink(activity, "", url);
        }
    }

    public BuyButtonClickListener(ProductActivity activity) {
        this.activity = activity;
    }

    public final ProductActivity activity;

}
