/*
 * Toggles the coupon view's selection on click, but only when that view holds a red packet whose
 * id is above zero; a null packet or an id of zero or less is ignored.
 */
package app.coupon.listener;

import android.view.View;

import com.syrator.model.ProductDetail;
import com.syrator.module.product.view.CouponView;

public final class CouponClickListener implements View.OnClickListener {
    public final CouponView couponView;

    @Override
    public final void onClick(View view) {
        ProductDetail.Redpacket redpacket = this.couponView.redpacket;
        if (redpacket != null && redpacket.getId() > 0) {
            this.couponView.toggleSelection();
        }
    }

    public CouponClickListener(CouponView couponView) {
        this.couponView = couponView;
    }
}
