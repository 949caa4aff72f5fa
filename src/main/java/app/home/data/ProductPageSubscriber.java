package app.home.data;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.ProductDetail;
import com.syrator.module.home.mvp.HomePresenter;

import java.util.ArrayList;

/**
 * Forwards a product page, or the error, tagged with the page fixed at construction.
 */
public final class ProductPageSubscriber extends ToastObserver<BaseResponse<ArrayList<ProductDetail>>> {
   public final HomePresenter presenter;
   public final int page;

   @Override
   public void handleResult(BaseResponse<ArrayList<ProductDetail>> response) {
      // Dropped when the presenter has no view.
      HomeView view = this.presenter.getMView();
      if (view != null) {
         view.showProducts(response.getData(), this.page);
      }

   }

   @Override
   public void handleError(ApiException apiException) {
      HomeView view = this.presenter.getMView();
      if (view != null) {
         view.showError(apiException, this.page);
      }

   }

   public ProductPageSubscriber(HomePresenter presenter, int page, Context context, boolean toastEnabled, boolean showLoading) {
      super(context, toastEnabled, showLoading);
      this.presenter = presenter;
      this.page = page;
   }
}
