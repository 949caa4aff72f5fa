/*
 * Handles the response of an order action. On success it resets and reloads the order fragment,
 * and on failure it toasts the error message on the fragment's activity.
 */
package app.home

import android.app.Activity
import android.content.Context
import app.http.ToastObserver
import com.syrator.base.BaseActivity
import com.syrator.base.BaseResponse
import com.syrator.http.exception.ApiException
import app.util.ToastUtil

class ActionCallback(
    activity: Activity,
    context: Context,
    toastEnabled: Boolean,
    showLoading: Boolean,
    private val host: OrderFragment,
    orderId: String,
    cardId: String
) : ToastObserver<BaseResponse<Any>>(context, toastEnabled, showLoading) {

    override fun handleResult(response: BaseResponse<Any>) {
        OrderFragment.resetAndReload(host)
    }

    override fun handleError(apiException: ApiException) {
        val message = apiException.message
        // A null message falls through to a fixed fallback text.
        if (message != null) {
            // host.mActivity must be a BaseActivity, or this cast throws.
            val activity = host.mActivity as BaseActivity
            ToastUtil.show(activity, message)
            return
        }

        val activity = host.mActivity as BaseActivity
        ToastUtil.show(activity, "异常")
    }
}
