/*
 * Passes the request's outcome to FindOrderActivity.showResultFor, with true and the response info
 * on success and false on a server-side failure.
 */
package app.ui.user

import android.content.Context
import app.http.ToastObserver
import app.util.ToastUtil
import com.syrator.base.BaseResponse
import com.syrator.http.exception.ApiException
import com.syrator.module.user.FindOrderActivity

class FindOrderCallback(val activity: FindOrderActivity, context: Context, toastEnabled: Boolean, showLoading: Boolean)
    : ToastObserver<BaseResponse<Any>>(context, toastEnabled, showLoading) {

    override fun handleError(apiException: ApiException) {
        // A failure carrying a BaseResponse shows its info as a failed result; any other failure
        // only toasts the exception message, or the fixed text when that message is null.
        if (apiException.serverData is BaseResponse<*>){
            FindOrderActivity.showResultFor(activity, false, (apiException.serverData as BaseResponse<*>).info)
        } else {
            apiException.message?.let { ToastUtil.show(activity, it) } ?: ToastUtil.show(activity, "异常")
        }
    }

    override fun handleResult(response: BaseResponse<Any>) {
        FindOrderActivity.showResultFor(activity, true, response.info)
    }

}
