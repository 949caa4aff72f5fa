package app.home.data;

import com.syrator.http.exception.ApiException;
import com.syrator.model.HomeInfo;
import com.syrator.model.ProductDetail;

import app.rx.LifecycleBound;

import java.util.ArrayList;

/**
 * View callbacks for the home feed. The page value is handed back unchanged from the subscriber
 * that made the request.
 */
public interface HomeView extends LifecycleBound {
   void showHome(ArrayList<ProductDetail> products, ArrayList<ProductDetail> recommended, HomeInfo homeInfo, boolean hasMore, int page);

   void showProducts(ArrayList<ProductDetail> products, int page);

   void showProductsWithRetry(ArrayList<ProductDetail> products, int page, boolean hasMore, int position);

   void showError(ApiException apiException, int page);

   void showErrorWithRetry(ApiException apiException, int page, boolean hasMore, int position);

   /**
    * Note the argument order: hasMore comes before page here, unlike showErrorWithRetry.
    */
   void showErrorForFlags(ApiException apiException, boolean hasMore, int page);
}
