package app.coupon.listener

import a.s.G
import android.app.Activity
import app.callback.ResultListener

class CouponShareCallback(val listener: CouponClickListener2) :
    ResultListener.ResultListenerAdapter() {
    /**
     * Both overrides need the coupon view's context to be an Activity, or the cast throws.
     */
    override fun onLoading(message: String) {
        G.a(listener.couponView.context as Activity, message)
    }

    override fun onError(msg: String) {
        G.a(listener.couponView.context as Activity, msg)
    }

}
