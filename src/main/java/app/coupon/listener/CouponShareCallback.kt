/*
 * Shows the trade bridge's loading and error messages as toasts, using the couponView context of
 * the CouponOpenClickListener that created it.
 */
package app.coupon.listener

import app.util.ToastUtil
import android.app.Activity
import app.callback.ResultListener

class CouponShareCallback(val listener: CouponOpenClickListener) :
    ResultListener.ResultListenerAdapter() {
    override fun onLoading(message: String) {
        ToastUtil.show(listener.couponView.context as Activity, message)
    }

    override fun onError(msg: String) {
        ToastUtil.show(listener.couponView.context as Activity, msg)
    }

}
