/*
 * Forwards the outcome of a share-code request to the presenter's ProductView. The ShareCode
 * payload goes to showShareCode, and an ApiException goes to showError. Both paths first fetch the
 * view through ProductPresenter.getPresenterView and do nothing when it is null. Unlike the detail
 * observer, errors here reach the view.
 */
package app.product.mvp;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.ShareCode;
import com.syrator.module.product.mvp.ProductPresenter;

public final class ShareCodeObserver extends ToastObserver<BaseResponse<ShareCode>> {

    @Override
    public void handleResult(BaseResponse<ShareCode> response) {
        ProductView view = ProductPresenter.getPresenterView(presenter);
        if (view != null) {
            view.showShareCode(response.getData());
        }

    }

    @Override
    public void handleError(ApiException apiException) {
        ProductView view = ProductPresenter.getPresenterView(presenter);
        if (view != null) {
            view.showError(apiException);
        }

    }

    public ShareCodeObserver(ProductPresenter presenter, Context context, boolean toastEnabled, boolean showLoading) {
        super(context, toastEnabled, showLoading);
        this.presenter = presenter;
    }

    public final ProductPresenter presenter;
}
