package sollenia.ui.presenter;

import app.rx.LifecycleBound;

import com.syrator.model.ProductDetail;

import java.util.ArrayList;

/**
 * The subscriber echoes the request's page, page size and flag back here.
 */
public interface SolleNiaView extends LifecycleBound {
  void showError(int  page, int  pageSize,boolean isLoadMore);
  void showProducts(int page, ArrayList<ProductDetail> data, int pageSize, boolean isLoadMore);

}
