package app.home.data;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.HomeInfo;
import com.syrator.module.home.mvp.HomePresenter;

import java.util.ArrayList;

/**
 * Delivers the home info together with two lists held by reference. Items added to them before the
 * result arrives are included.
 */
public final class HomeInfoSubscriber extends ToastObserver<BaseResponse<HomeInfo>> {
   public final HomePresenter presenter;
   public final ArrayList products;
   public final ArrayList recommended;
   public final boolean hasMore;
   public final int page;

   @Override
   public void handleResult(BaseResponse<HomeInfo> response) {
      HomeView view = this.presenter.getMView();
      if (view != null) {
         view.showHome(this.products, this.recommended, response.getData(), this.hasMore, this.page);
      }

   }

   @Override
   public void handleError(ApiException apiException) {
      HomeView view = this.presenter.getMView();
      if (view != null) {
         // On error, both lists are dropped. Only hasMore and page reach the view.
         view.showErrorForFlags(apiException, this.hasMore, this.page);
      }

   }

   public HomeInfoSubscriber(HomePresenter presenter, ArrayList products, ArrayList recommended, boolean hasMore, int page, Context context, boolean toastEnabled, boolean showLoading) {
      super(context, toastEnabled, showLoading);
      this.presenter = presenter;
      this.products = products;
      this.recommended = recommended;
      this.hasMore = hasMore;
      this.page = page;
   }
}
