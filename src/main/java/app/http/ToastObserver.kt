/*
 * Observer that shows error toasts on its Activity context. It falls back to a default
 * network-error string when the exception has no message. It always passes the custom loading
 * layout, with style 0, to BaseObserver.
 */
package app.http

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.AppContext
import com.syrator.R
import com.syrator.http.exception.ApiException
import app.util.ToastUtil

abstract class ToastObserver<T>(context: Context, toastEnabled: Boolean, showLoading: Boolean) :
        BaseObserver<T>(context, toastEnabled, showLoading, R.layout.dialog_loading_custom_layout, 0) {

    override fun showErrorMessage(apiException: ApiException) {
        val msg = if (!TextUtils.isEmpty(apiException.message)) apiException.message else AppContext.mContext.getString(R.string.common_net_error_default)
        if (context is Activity && !TextUtils.isEmpty(msg)) {
            val activity = context as Activity
            // Skips the toast when the Activity is already finishing, so no toast is shown for a
            // closing screen.
            if (!ToastUtil.isActivityFinished(activity)) {
                ToastUtil.show(activity, msg!!)
            }
        }
    }

    /**
     * Final, so subclasses supply results only through handleResult (or onSuccess).
     */
    final override fun onNext(t: T) {
        handleResult(t)
    }
}
