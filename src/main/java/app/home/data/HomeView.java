package app.home.data;

import com.syrator.http.exception.ApiException;
import com.syrator.model.HomeInfo;
import com.syrator.model.ProductDetail;

import app.rx.LifecycleBound;

import java.util.ArrayList;

/**
 * View callbacks for the home feed. The page and tab values are handed back unchanged from the
 * subscriber that made the request.
 */
public interface HomeView extends LifecycleBound {
   void showHome(ArrayList<ProductDetail> recommended, ArrayList<ProductDetail> guessed, HomeInfo homeInfo, boolean refresh, int tab);

   void showProducts(ArrayList<ProductDetail> products, int tab);

   void showProductsWithRetry(ArrayList<ProductDetail> products, int page, boolean hasMore, int tab);

   void showError(ApiException apiException, int tab);

   void showErrorWithRetry(ApiException apiException, int page, boolean hasMore, int tab);

   /**
    * Note the argument order: the flag comes before the tab here, unlike showErrorWithRetry.
    */
   void showErrorForFlags(ApiException apiException, boolean refresh, int tab);
}
