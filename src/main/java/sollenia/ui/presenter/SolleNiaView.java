package sollenia.ui.presenter;

import app.rx.LifecycleBound;

import com.syrator.model.ProductDetail;

import java.util.ArrayList;

/**
 * The subscriber echoes the request's type, page and flag back here.
 */
public interface SolleNiaView extends LifecycleBound {
  void showError(int  type, int  page,boolean isLoadMore);
  void showProducts(int type, ArrayList<ProductDetail> data, int page, boolean isLoadMore);

}
