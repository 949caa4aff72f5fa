/*
 * Delivers a product list response to the presenter's ProductView. It unwraps BaseResponse and
 * then DataObject to reach the ArrayList of ProductDetail. On failure it still calls
 * showProductList, so the view gets the same callback whether the request succeeds or fails,
 * provided the presenter yields a view.
 */
package app.product.mvp;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.DataObject;
import com.syrator.model.ProductDetail;
import com.syrator.module.product.mvp.ProductPresenter;

import java.util.ArrayList;

public final class ProductListObserver extends ToastObserver<BaseResponse<DataObject<ArrayList<ProductDetail>>>>{

    @Override
    public void handleResult(BaseResponse<DataObject<ArrayList<ProductDetail>>> response) {
        // This video list stays empty, because nothing adds to it before it goes to the view.
        ArrayList<String> videos = new ArrayList<>();
        ProductView view = ProductPresenter.getPresenterView(presenter);
        if (view != null) {
            view.showProductList(response.getData().getData(), videos);
        }
    }

    @Override
    public void handleError(ApiException apiException) {
        ProductView view = ProductPresenter.getPresenterView(presenter);
        if (view != null) {
            // Passes fresh empty lists rather than null, so this path hands the view the same kind
            // of values as success.
            view.showProductList(new ArrayList<ProductDetail>(), new ArrayList<String>());
        }

    }

    public ProductListObserver(ProductPresenter presenter,
                              Context context,
                              boolean toastEnabled,
                              boolean showLoading) {
        super(context, toastEnabled, showLoading);
        this.presenter = presenter;
    }

    public final ProductPresenter presenter;
}
