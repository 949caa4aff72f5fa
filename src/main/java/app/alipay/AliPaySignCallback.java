/*
 * Receives the response of AliPayManager.requestAliPaySign and forwards it to the manager's
 * listener: the param of the returned AliPaySign goes to onStart, and an ApiException's message
 * goes to onError.
 */
package app.alipay;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.AliPaySign;

import kotlin.jvm.internal.Intrinsics;

public final class AliPaySignCallback extends ToastObserver<BaseResponse<AliPaySign>> {

    public final AliPayManager manager;

    @Override
    public void handleResult(BaseResponse<AliPaySign> response) {
        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        }
        this.manager.getCallback().onStart(response.getData().getParam());
    }

    @Override
    public void handleError(ApiException apiException) {
        if (apiException == null) {
            Intrinsics.checkNotNullParameter(apiException, "apiException");
            throw null;
        }

        // A null message is replaced by the fixed text "异常", so onError is always given a non-null
        // string.
        String message = apiException.getMessage();
        if (message != null) {
            this.manager.getCallback().onError(message);
        } else {
            this.manager.getCallback().onError("异常");
        }
    }

    public AliPaySignCallback(AliPayManager manager, Context context, boolean showLoading,
                              boolean toastMessage) {
        // The parent takes toastMessage before showLoading, the reverse of this constructor's
        // order. AliPayManager passes false, true here, meaning showLoading false and toastMessage
        // true.
        super(context, toastMessage, showLoading);
        this.manager = manager;
    }
}
