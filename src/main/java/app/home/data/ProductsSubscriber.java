package app.home.data;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.ProductDetail;
import com.syrator.module.home.mvp.HomePresenter;

import java.util.ArrayList;

/**
 * Forwards results and errors with the page, hasMore and tab fixed at construction.
 */
public final class ProductsSubscriber extends ToastObserver<BaseResponse<ArrayList<ProductDetail>>> {
   public final HomePresenter presenter;
   public final int page;
   public final boolean hasMore;
   public final int tab;

   @Override
   public void handleResult(BaseResponse<ArrayList<ProductDetail>> response) {
      // A null view means the presenter has none attached, and the result is dropped.
      HomeView view = this.presenter.getMView();
      if (view != null) {
         view.showProductsWithRetry(response.getData(), this.page, this.hasMore, this.tab);
      }

   }

   @Override
   public void handleError(ApiException apiException) {
      HomeView view = this.presenter.getMView();
      if (view != null) {
         // On error, the same page, hasMore and tab are still passed, so the view knows which
         // request failed.
         view.showErrorWithRetry(apiException, this.page, this.hasMore, this.tab);
      }

   }

   public ProductsSubscriber(HomePresenter presenter, int page, boolean hasMore, int tab, Context context, boolean toastEnabled, boolean showLoading) {
      super(context, toastEnabled, showLoading);
      this.presenter = presenter;
      this.page = page;
      this.hasMore = hasMore;
      this.tab = tab;
   }
}
