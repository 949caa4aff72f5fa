/*
 * Handles the server's reply to the bind request made by AliPayManager.requestAuthCode. On success
 * it stores the returned nickname as the alipay field of the cached user info, when that info
 * exists, and passes the nickname to the listener's onSuccess. On failure it passes the error
 * message to onError.
 */
package app.alipay;

import android.content.Context;

import app.data.UserDataManager;
import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.BindThirdAccount;
import com.syrator.model.UserInfo;

import kotlin.jvm.internal.Intrinsics;

public final class BindAccountCallback extends ToastObserver<BaseResponse<BindThirdAccount>> {

    public final AliPayManager manager;

    @Override
    public void handleResult(BaseResponse<BindThirdAccount> response) {
        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        }

        UserInfo userInfo =
                UserDataManager.Companion.getGET_INSTANCE().getUserInfo();
        // With no cached user info (null) only the update is skipped, and the listener is still
        // told of success.
        if (userInfo != null) {
            userInfo.setAlipay(response.getData().getNickname());
        }

        manager.getCallback().onSuccess(response.getData().getNickname());

    }

    @Override
    public void handleError(ApiException apiException) {
        if (apiException == null) {
            Intrinsics.checkNotNullParameter(apiException, "apiException");
            throw null;
        }
        // A null message falls back to "异常", the same fallback AliPaySignCallback uses.
        String message = apiException.getMessage();
        if (message != null) {
            manager.getCallback().onError(message);
        } else {
            manager.getCallback().onError("异常");
        }
    }

    public BindAccountCallback(AliPayManager manager, Context context, boolean showLoading, boolean
            toastMessage) {
        // The argument order matches AliPaySignCallback: the parent receives toastMessage first,
        // then showLoading.
        super(context, toastMessage, showLoading);
        this.manager = manager;
    }
}
