package app.coupon.listener;

import android.app.Activity;
import android.view.View;

import app.clipboard.PushConfig;

import com.syrator.model.ProductDetail;
import com.syrator.module.product.view.CouponView;

/**
 * Click on the red-packet message row of a coupon view: without a red packet to use, it opens the
 * red-packet page where one can be had.
 */
public final class CouponMessageClickListener implements View.OnClickListener {
    public static final String RED_PACKET_ACTIVITY = "com.syrator.module.redpacket.RedPacketActivity";

    public final CouponView couponView;

    @Override
    public final void onClick(View view) {
        ProductDetail.Redpacket redpacket = this.couponView.redpacket;
        if (redpacket == null || redpacket.getId() <= 0) {
            Activity activity = (Activity) this.couponView.getContext();
            activity.startActivity(PushConfig.intentFor(activity, RED_PACKET_ACTIVITY));
        }
    }

    public CouponMessageClickListener(CouponView couponView) {
        this.couponView = couponView;
    }
}
