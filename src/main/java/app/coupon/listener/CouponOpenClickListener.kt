/*
 * Handles a coupon click by opening a coupon link in a browser-style flow, or by handing the
 * product to AlibcTradeBridge, whose messages come back through a CouponShareCallback built on
 * this listener.
 */
package app.coupon.listener

import android.app.Activity
import android.text.TextUtils
import android.view.View
import app.bridge.AlibcTradeBridge
import app.clipboard.PushConfig
import com.syrator.model.ProductDetail
import com.syrator.module.product.view.CouponView

class CouponOpenClickListener(val couponView: CouponView, private val productDetail: ProductDetail) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Platform 1 goes through the trade bridge, other platforms open the coupon link
        if (productDetail.platform != 1) {
            var couponUrl = productDetail.coupon_share_url
            // A null or empty coupon_share_url falls back to click_url.
            if (TextUtils.isEmpty(couponUrl)) {
                couponUrl = productDetail.click_url
            }
            PushConfig.openLink(couponView.context as Activity, "", couponUrl)
        } else {
            // Passing this listener lets the callback reach couponView's context for its toasts.
            AlibcTradeBridge.getInstance.showCoupon(couponView.context as Activity, productDetail, CouponShareCallback(this))
        }
    }
}
