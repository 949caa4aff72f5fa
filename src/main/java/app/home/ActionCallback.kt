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
    showLoading: Boolean,
    cancelable: Boolean,
    private val host: OrderFragment,
    orderId: String,
    type: String
) : ToastObserver<BaseResponse<Any>>(context, showLoading, cancelable) {

    override fun handleResult(response: BaseResponse<Any>) {
        // On success the order list is reset and reloaded so it reflects the action.
        OrderFragment.resetAndReload(host)
    }

    override fun handleError(apiException: ApiException) {
        var ev = apiException.message
        val message = ev
        val v4 = message != null
        // The API message is shown when present. Otherwise a fixed fallback text is shown.
        if (v4) {
            var adapter1 = host.mActivity
            val activity1 = adapter1 as BaseActivity
            ToastUtil.show(activity1, message!!)
            return
        }

        var ta = host.mActivity as BaseActivity
        val msg = "异常"
        ToastUtil.show(ta, msg)
    }
}
