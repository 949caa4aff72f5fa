/*
 * Turns the request's outcome into WithDrawActivity feedback: a success dialog on success, or the
 * server's info through showFailure when the error carries a BaseResponse.
 */
package app.ui.withdraw

import android.content.Context
import app.http.ToastObserver
import app.util.ToastUtil
import com.syrator.base.BaseResponse
import com.syrator.http.exception.ApiException
import com.syrator.module.withdraw.WithDrawActivity

class WithDrawCallback(val activity: WithDrawActivity, context: Context, toastEnabled: Boolean, showLoading: Boolean)
    : ToastObserver<BaseResponse<Any>>(context, toastEnabled, showLoading) {

    override fun handleError(apiException: ApiException) {
        if (apiException.serverData is BaseResponse<*>){
            WithDrawActivity.showFailure(activity, (apiException.serverData as BaseResponse<*>).info)
        } else {
            // Errors without a BaseResponse only toast the exception message, or the fixed text
            // when that message is null.
            apiException.message?.let { ToastUtil.show(activity, it) } ?: ToastUtil.show(activity, "异常")
        }
    }

    override fun handleResult(response: BaseResponse<Any>) {
        WithDrawActivity.showSuccessDialog(activity)
    }

}
