/*
 * Observer for a single product-list request: on success or failure it asks the presenter for its
 * current view and passes on the data or the error.
 */
package app.home.data;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.ProductDetail;
import com.syrator.module.home.mvp.HomePresenter;

import java.util.ArrayList;

/**
 * Forwards a tab's products, or the error, tagged with the tab fixed at construction.
 */
public final class ProductPageSubscriber extends ToastObserver<BaseResponse<ArrayList<ProductDetail>>> {
   public final HomePresenter presenter;
   public final int tab;

   @Override
   public void handleResult(BaseResponse<ArrayList<ProductDetail>> response) {
      HomeView view = this.presenter.getMView();
      // If the presenter has no view at that moment, the response is dropped; handleError does the
      // same.
      if (view != null) {
         view.showProducts(response.getData(), this.tab);
      }

   }

   @Override
   public void handleError(ApiException apiException) {
      HomeView view = this.presenter.getMView();
      if (view != null) {
         view.showError(apiException, this.tab);
      }

   }

   /**
    * context, toastEnabled and showLoading are passed directly to ToastObserver.
    */
   public ProductPageSubscriber(HomePresenter presenter, int tab, Context context, boolean toastEnabled, boolean showLoading) {
      super(context, toastEnabled, showLoading);
      this.presenter = presenter;
      this.tab = tab;
   }
}
