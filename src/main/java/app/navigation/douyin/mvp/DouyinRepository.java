/*
 * Builds the Douyin products request: it gets ApiService from ApiClient, calls getDouyinProducts,
 * and returns that Flowable passed through the inherited transform.
 */
package app.navigation.douyin.mvp;

import app.data.ApiClient;
import app.playcenter.network.ApiService;
import app.rx.RxTransformer;

import com.syrator.base.BaseResponse;
import com.syrator.model.DataObject;
import com.syrator.model.DouyinInfo;

import io.reactivex.Flowable;

import java.util.ArrayList;

public final class DouyinRepository extends RxTransformer {

    public final Flowable<BaseResponse<DataObject<ArrayList<DouyinInfo>>>> getProducts() {
        // Each call builds a new Flowable; nothing is cached in this class.
        Flowable<BaseResponse<DataObject<ArrayList<DouyinInfo>>>> observable = ApiClient.INSTANCE.getService(ApiService.class).getDouyinProducts();
        return transform(observable);
    }
}
