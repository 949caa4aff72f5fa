/*
 * An RxJava Function that ignores its String input. Each call starts a getProductLike request on
 * the ApiService from ApiClient, using the item id, platform and title fixed at construction, and
 * returns that request as a Flowable.
 */
package app.product.mvp;

import app.data.ApiClient;
import com.syrator.base.BaseResponse;
import com.syrator.model.DataObject;
import com.syrator.model.ProductDetail;
import io.reactivex.Flowable;
import java.util.ArrayList;
import app.playcenter.network.ApiService;

public final class ProductApiMapper implements io.reactivex.functions.Function<String, Flowable<BaseResponse<DataObject<ArrayList<ProductDetail>>>>> {

    @Override
    public Flowable<BaseResponse<DataObject<ArrayList<ProductDetail>>>> apply(String it) {
        // Every call sends the same three constructor values, whatever the argument is.
        return ApiClient.INSTANCE.getService(ApiService.class).getProductLike(this.itemId, this.platform, this.title);
    }

    public ProductApiMapper(String itemId, int platform, String title) {
        this.itemId = itemId;
        this.platform = platform;
        this.title = title;
    }

    public final String itemId;
    public final int platform;
    public final String title;
}
