/*
 * Last observer of the home chain. On success it gives the presenter's current view both product
 * lists it was built with, the home info, the refresh flag and the tab. On failure it passes the
 * error with the same flags. If the presenter has no view at that moment, nothing is delivered.
 */
package app.home.data;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.HomeInfo;
import com.syrator.module.home.mvp.HomePresenter;

import java.util.ArrayList;

public final class HomeInfoSubscriber extends ToastObserver<BaseResponse<HomeInfo>> {
   public final HomePresenter presenter;
   /**
    * Both lists go to the view by reference, so any items added to them before the result arrives
    * are included.
    */
   public final ArrayList recommended;
   public final ArrayList guessed;
   public final boolean refresh;
   public final int tab;

   @Override
   public void handleResult(BaseResponse<HomeInfo> response) {
      HomeView view = this.presenter.getMView();
      if (view != null) {
         view.showHome(this.recommended, this.guessed, response.getData(), this.refresh, this.tab);
      }

   }

   @Override
   public void handleError(ApiException apiException) {
      HomeView view = this.presenter.getMView();
      if (view != null) {
         // On error, both lists are dropped. Only refresh and tab reach the view.
         view.showErrorForFlags(apiException, this.refresh, this.tab);
      }

   }

   /**
    * The last three arguments are passed to ToastObserver; note that context comes after tab, not
    * in field order.
    */
   public HomeInfoSubscriber(HomePresenter presenter, ArrayList recommended, ArrayList guessed, boolean refresh, int tab, Context context, boolean toastEnabled, boolean showLoading) {
      super(context, toastEnabled, showLoading);
      this.presenter = presenter;
      this.recommended = recommended;
      this.guessed = guessed;
      this.refresh = refresh;
      this.tab = tab;
   }
}
