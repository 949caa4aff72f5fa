/*
 * Receives one product list response for SolleNiaPresenter and passes it to the presenter's view:
 * showProducts with the inner product list on success, and showError on failure. The view is read
 * from the presenter only when the callback runs, so a null view drops the result without any
 * error.
 */
package sollenia.ui.presenter;

import android.content.Context;

import app.http.ToastObserver;

import com.syrator.base.BaseResponse;
import com.syrator.http.exception.ApiException;
import com.syrator.model.DataObject;
import com.syrator.model.ProductDetail;
import com.syrator.module.jiu.mvp.SolleNiaPresenter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Keeps the request's type, page and load-more flag so the view can place results from this
 * specific request.
 */
public final class SolleNiaSubscriber extends ToastObserver<BaseResponse<DataObject<ArrayList<ProductDetail>>>> {

  public final SolleNiaPresenter presenter;
  public final int type;
  public final int page;
  public final boolean isLoadMore;

  /**
   * toast and dialog are passed unchanged to ToastObserver; only the other four values are kept
   * here.
   */
  public SolleNiaSubscriber(SolleNiaPresenter presenter,
      int type,
      int page,
      boolean isLoadMore,
      Context context,
      boolean toast,
      boolean dialog) {
    super(context,toast,dialog);
    this.presenter = presenter;
    this.type = type;
    this.page = page;
    this.isLoadMore = isLoadMore;
  }

  @Override
  public void onSuccess(BaseResponse<DataObject<ArrayList<ProductDetail>>> response) {
    if (response == null) {
      Intrinsics.checkNotNullParameter(response, "response");
      throw null;
    }
    SolleNiaView solleNiaView = this.presenter.getMView();
    if (solleNiaView != null){
      // A null data body throws here.
      solleNiaView.showProducts(this.type,response.getData().getData(), this.page, this.isLoadMore);
    }
  }

  @Override
  public void handleError(ApiException apiException) {
    if (apiException == null) {
      Intrinsics.checkNotNullParameter(apiException, "apiException");
      throw null;
    }
    // The error path passes no message, only the stored type, page and flag.
    SolleNiaView solleNiaView = this.presenter.getMView();
    if (solleNiaView != null){
      solleNiaView.showError(this.type,this.page, this.isLoadMore);
    }
  }

}
