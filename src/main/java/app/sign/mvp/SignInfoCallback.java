/*
 * Observer for the sign-status request that passes its outcome to the presenter's view: the
 * payload goes to showSignStatus and an ApiException goes to showInfoError. Toast and loading
 * behaviour are left to ToastObserver through the constructor flags.
 */
package app.sign.mvp;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.SignInfo;
import com.syrator.module.sign.mvp.SignPresenter;

public final class SignInfoCallback extends ToastObserver<BaseResponse<SignInfo>> {

    public final SignPresenter presenter;

    public SignInfoCallback(
            SignPresenter presenter,
            Context context,
            boolean toastEnabled,
            boolean showLoading
    ) {
        super(context, toastEnabled, showLoading);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseResponse<SignInfo> response) {
        SignView view = SignPresenter.getView(presenter);
        if (view != null) {
            view.showSignStatus(response.getData());
        }
    }

    @Override
    public void handleError(ApiException apiException) {
        // Same null guard as onSuccess: when the presenter returns no view, the error is ignored.
        SignView view = SignPresenter.getView(presenter);
        if (view != null) {
            view.showInfoError(apiException);
        }
    }
}
