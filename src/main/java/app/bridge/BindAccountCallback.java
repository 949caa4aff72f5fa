/*
 * Receives the response of an account-binding request and either resumes the trade login flow or
 * reports failure. On success, the nickname from the response data goes to
 * AlibcTradeBridge.loginAndNext along with the activity, listener, product and action type
 * captured at construction. On error, the bridge's init state is set to false and the listener
 * gets the exception message. The context and two flags are passed unchanged to ToastObserver.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;

import app.callback.ResultListener;
import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.BindThirdAccount;
import com.syrator.model.ProductDetail;

public final class BindAccountCallback extends ToastObserver<BaseResponse<BindThirdAccount>> {
    public final AlibcTradeBridge owner;
    public final Activity activity;
    public final ResultListener presenter;
    public final ProductDetail detail;
    public final int actionType;

    @Override // app.http.ToastObserver
    public void handleResult(BaseResponse<BindThirdAccount> response) {
        // Requires response.getData() to be non-null; a null data object makes this call throw
        // NullPointerException before the bridge is reached.
        AlibcTradeBridge.loginAndNext(this.owner, this.activity, this.presenter, this.detail, this.actionType, response.getData().getNickname());
    }

    @Override // app.http.ToastObserver
    public void handleError(ApiException exception) {
        // Runs before the listener is notified, so the init state is already false by the time
        // onError is called.
        AlibcTradeBridge.updateInitState(this.owner, false);
        String message = exception.getMessage();
        // A null exception message falls back to the bridge's default login error message rather
        // than passing null to onError.
        if (message != null) {
            this.presenter.onError(message);
        } else {
            this.presenter.onError(AlibcTradeBridge.Companion.getDEFAULT_LOGIN_ERROR_MESSAGE());
        }
    }

    public BindAccountCallback(AlibcTradeBridge owner, Activity activity, ResultListener presenter, ProductDetail detail, int actionType, Context context, boolean toastEnabled, boolean showLoading) {
        super(context, toastEnabled, showLoading);
        this.owner = owner;
        this.activity = activity;
        this.presenter = presenter;
        this.detail = detail;
        this.actionType = actionType;
    }
}
