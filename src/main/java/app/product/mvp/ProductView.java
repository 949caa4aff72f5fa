/*
 * Declares the callbacks a product screen implements so the product observers can push results to
 * it: a detail, a list with video strings, a link URL, a share code or an error.
 */
package app.product.mvp;

import app.rx.LifecycleBound;

import com.syrator.http.exception.ApiException;
import com.syrator.model.ProductDetail;
import com.syrator.model.ShareCode;

import java.util.ArrayList;

public interface ProductView extends LifecycleBound {


    public void showProductDetail(ProductDetail detail);

    /**
     * videos is a separate list, and the list observer currently passes it empty.
     */
    public void showProductList(ArrayList<ProductDetail> list, ArrayList<String> videos);
    public void showUrl(String url);
    public void showShareCode(ShareCode shareCode);
    public void showError(ApiException apiException);

}
