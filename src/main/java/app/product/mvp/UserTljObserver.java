/*
 * Handles a response carrying a UserTlj link. It sends the link URL to the presenter's
 * ProductView, if one exists, and then asks the presenter to load the item detail for the item id
 * and platform given at construction. Errors are ignored, so a failed request triggers neither
 * step.
 */
package app.product.mvp;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.UserTlj;
import com.syrator.module.product.mvp.ProductPresenter;

public final class UserTljObserver extends ToastObserver<BaseResponse<UserTlj>> {


    @Override
    public void handleResult(BaseResponse<UserTlj> response) {
        String linkUrl = response.getData().getUrl();
        ProductView view = ProductPresenter.getPresenterView(presenter);
        if (view != null) {
            view.showUrl(linkUrl);
        }

        // This call sits outside the null check, so the detail load runs after each successful
        // response even when no view was found.
        presenter.loadItemDetail(itemId, this.platform);
    }


    @Override
    public void handleError(ApiException apiException) {
    }


    public UserTljObserver(ProductPresenter presenter,
                           String itemId,
                           int platform,
                           Context context,
                           boolean toastEnabled,
                           boolean showLoading) {

        super(context, toastEnabled, showLoading);

        this.presenter = presenter;
        this.itemId = itemId;
        this.platform = platform;
    }

    public final ProductPresenter presenter;
    public final String itemId;
    public final int platform;
}
