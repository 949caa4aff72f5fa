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
 * Keeps the request's page, page size and refresh flag so the view can place results from this
 * specific request.
 */
public final class SolleNiaSubscriber extends ToastObserver<BaseResponse<DataObject<ArrayList<ProductDetail>>>> {

  public final SolleNiaPresenter presenter;
  public final int page;
  public final int pageSize;
  public final boolean refresh;

  public SolleNiaSubscriber(SolleNiaPresenter presenter,
      int page,
      int pageSize,
      boolean refresh,
      Context context,
      boolean toast,
      boolean dialog) {
    super(context,toast,dialog);
    this.presenter = presenter;
    this.page = page;
    this.pageSize = pageSize;
    this.refresh = refresh;
  }

  @Override
  public void onSuccess(BaseResponse<DataObject<ArrayList<ProductDetail>>> t) {
    if (t == null) {
      Intrinsics.checkNotNullParameter(t, "response");
      throw null;
    }
    // With no attached view the result is dropped silently.
    SolleNiaView solleNiaView = this.presenter.getMView();
    if (solleNiaView != null){
      // refresh fills the isLoadMore parameter; a null data body throws here.
      solleNiaView.showProducts(this.page,t.getData().getData(), this.pageSize, this.refresh);
    }
  }

  @Override
  public void handleError(ApiException apiException) {
    if (apiException == null) {
      Intrinsics.checkNotNullParameter(apiException, "apiException");
      throw null;
    }
    SolleNiaView solleNiaView = this.presenter.getMView();
    if (solleNiaView != null){
      solleNiaView.showError(this.page,this.pageSize, this.refresh);
    }
  }

}
