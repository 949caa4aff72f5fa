/*
 * Base subscriber for Flowable requests that keeps its one upstream subscription in an atomic
 * reference and asks for unbounded items as soon as that subscription arrives. It can show and
 * hide a loading dialog through ProgressHandler. Items flow from onNext through handleResult to
 * onSuccess. Failures are sorted into ApiException categories, then go to the subclass hooks
 * showErrorMessage and handleError. A token-expiry response instead notifies PushConfig and
 * finishes the Activity. dispose and isDisposed both work on the stored subscription.
 */
package app.http

import android.app.Activity
import android.content.Context
import android.net.ParseException
import android.text.TextUtils
import app.AppContext
import app.clipboard.Logger
import app.clipboard.PushConfig
import com.google.gson.JsonParseException
import com.syrator.base.BaseResponse
import com.syrator.http.exception.ApiException
import com.syrator.http.exception.ServerException
import io.reactivex.FlowableSubscriber
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.subscriptions.SubscriptionHelper
import io.reactivex.internal.util.EndConsumerHelper
import org.json.JSONException
import org.reactivestreams.Subscription
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicReference

abstract class BaseObserver<T> : FlowableSubscriber<T>, Disposable {

    lateinit var context: Context
    var toastMessage: Boolean = true
    var mProgressDialogHandler: ProgressHandler? = null
    var showLoading: Boolean = false
    /**
     * Null until onSubscribe, then the upstream subscription, then the CANCELLED marker after
     * dispose; isDisposed checks for that marker.
     */
    private val s = AtomicReference<Subscription>()

    /**
     * Uses the application context, with toasts and loading off, so no dialog handler is created.
     */
    constructor() : this(null, false, false, 0, 0)

    constructor(
            context: Context?,
            toastEnabled: Boolean,
            showLoading: Boolean,
            loadingLayoutId: Int,
            customerLoadingStyle: Int) {
        // A null context falls back to AppContext.mContext; if that is not an Activity, no dialog
        // is shown and finishActivity does nothing.
        this.context = context ?: AppContext.mContext
        this.toastMessage = toastEnabled
        this.showLoading = showLoading
        val c = this.context
        // The handler exists only when loading is requested on an Activity; otherwise it stays
        // null and the safe calls on it skip show and dismiss.
        if (showLoading && c is Activity) {
            val config = LoadingConfig().apply {
                setShowLoading(showLoading)
                setToastMessage(toastEnabled)
                this.loadingLayoutId = loadingLayoutId
                this.customerLoadingStyle = customerLoadingStyle
            }
            this.mProgressDialogHandler = ProgressHandler(c, config)
        }
    }

    abstract fun showErrorMessage(apiException: ApiException)

    abstract fun handleError(e: ApiException)

    /**
     * A result reaches subclasses through handleResult or, where that is not overridden, onSuccess.
     */
    open fun handleResult(t: T) {
        onSuccess(t)
    }

    open fun onSuccess(t: T) {
    }

    fun dismissProgressDialog() {
        // Sends the dismiss message, then drops the handler, so a second dismiss (for example
        // onError followed by another call) sends nothing.
        mProgressDialogHandler?.obtainMessage(ProgressHandler.DISMISS_PROGRESS_DIALOG)?.sendToTarget()
        if (null != mProgressDialogHandler) {
            mProgressDialogHandler = null
        }
    }

    open fun finishActivity() {
        val c = context
        if (c is Activity) {
            c.finish()
        }
    }

    open fun cancelIfActive() {
        if (!isDisposed()) {
            dispose()
        }
    }

    open fun startRequest() {
        // onSubscribe calls this only after storing the subscription, so get() is non-null there;
        // Long.MAX_VALUE means upstream is never held back by demand.
        s.get().request(java.lang.Long.MAX_VALUE)
        if (showLoading) {
            mProgressDialogHandler?.obtainMessage(ProgressHandler.SHOW_PROGRESS_DIALOG)?.sendToTarget()
        }
    }

    final override fun dispose() {
        // Cancels the held subscription and leaves CANCELLED in the reference, so a later
        // onSubscribe fails compareAndSet and cancels the new one without reporting it.
        SubscriptionHelper.cancel(s)
    }

    final override fun isDisposed(): Boolean {
        return s.get() === SubscriptionHelper.CANCELLED
    }

    override fun onComplete() {
        if (showLoading) {
            dismissProgressDialog()
        }
    }

    override fun onError(throwable: Throwable) {
        // Every branch below assigns it before it is read.
        lateinit var exception: ApiException
        dismissProgressDialog()
        if (throwable is HttpException) {
            // 401/403 are permission errors, 408/504 timeouts, everything else a plain HTTP error
            when (throwable.code()) {
                // For example, a 504 response gets the same network-error category and retry text
                // as a ConnectException.
                408, 504 -> exception = ApiException(throwable, ErrorMessages.NETWORK_ERROR, ErrorMessages.ERROR_CONNET_TRYAGAIN)
                401, 403 -> exception = ApiException(throwable, ErrorMessages.PERMISSION_ERROR, ErrorMessages.ERROR_FORBIDDEN)
                else -> exception = ApiException(throwable, ErrorMessages.HTTP_ERROR, ErrorMessages.ERROR_SERVER_TRYAGAIN)
            }
        } else if (throwable is ConnectException || throwable is SocketTimeoutException || throwable is UnknownHostException) {   //   均视为网络错误
            exception = ApiException(throwable, ErrorMessages.NETWORK_ERROR, ErrorMessages.ERROR_CONNET_TRYAGAIN)
        } else if (throwable is ServerException) {    //服务器返回的错误
            exception = ApiException(throwable, ErrorMessages.RETURN_ERROR)
            // The server's own message is shown when it is non-empty; otherwise the generic server
            // retry text is used.
            exception.setMessage(if (TextUtils.isEmpty(throwable.message)) ErrorMessages.ERROR_SERVER_TRYAGAIN else throwable.message)
        } else if (throwable is JsonParseException
                || throwable is JSONException
                || throwable is ParseException) {   //均视为解析错误
            exception = ApiException(throwable, ErrorMessages.PARSE_ERROR, ErrorMessages.ERROR_SERVER_TRYAGAIN)
        } else {//未知错误
            exception = ApiException(throwable, ErrorMessages.UNKNOWN)
            exception.setMessage(if (TextUtils.isEmpty(throwable.message)) ErrorMessages.ERROR_SERVER_TRYAGAIN else throwable.message)
        }
        // On an expired token, the message is shown even with toasts off, then PushConfig is told,
        // and the Activity is finished; the early return skips handleError.
        exception.serverData?.let {
            if (it is BaseResponse<*>) {
                val response = it as BaseResponse<*>
                if (response.isTokenExpired) {
                    showErrorMessage(exception)
                    Logger.log(exception.toString())
                    PushConfig.onTokenExpired(context)
                    finishActivity()
                    return
                }
            }
        }
        // Only the toast depends on toastMessage; logging and handleError always run for other
        // errors.
        if (toastMessage) {
            showErrorMessage(exception)
        }
        Logger.log(exception.toString())
        handleError(exception)
    }

    override fun onNext(t: T) {
        handleResult(t)
    }

    final override fun onSubscribe(s: Subscription) {
        // only the first subscription is accepted; a later one is cancelled and reported
        ObjectHelper.requireNonNull(s, "next is null")
        // If the reference already holds CANCELLED because of an earlier dispose, the new
        // subscription is cancelled quietly and no double subscription is reported.
        if (!this.s.compareAndSet(null, s)) {
            s.cancel()
            if (this.s.get() !== SubscriptionHelper.CANCELLED) {
                EndConsumerHelper.reportDoubleSubscription(javaClass)
            }
        } else {
            startRequest()
        }
    }
}
