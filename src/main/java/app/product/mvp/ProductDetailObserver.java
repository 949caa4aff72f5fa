/*
 * Passes a product detail response to the ProductView held by the given presenter. handleResult
 * looks the view up when the result arrives and skips it when getPresenterView returns null. Toast
 * and loading behaviour come only from the flags given to ToastObserver.
 */
package app.product.mvp;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.ProductDetail;
import com.syrator.module.product.mvp.ProductPresenter;

public final class ProductDetailObserver extends ToastObserver<BaseResponse<ProductDetail>> {

    @Override
    public void handleResult(BaseResponse<ProductDetail> response) {
        ProductView view = ProductPresenter.getPresenterView(presenter);
        if (view != null) {
            view.showProductDetail(response.getData());
        }

    }

    /**
     * Left empty, so when the request fails the view receives no call.
     */
    @Override
    public void handleError(ApiException apiException) {
    }

    public ProductDetailObserver(ProductPresenter presenter,
                                 Context context,
                                 boolean toastEnabled,
                                 boolean showLoading) {
        super(context, toastEnabled, showLoading);
        this.presenter = presenter;
    }

    public final ProductPresenter presenter;
}
