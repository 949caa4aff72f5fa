/*
 * Creates the search screen's network requests: the paged product search, the start page hot and
 * recommendation lists, and keyword suggestions fetched from a separate host. Product search and
 * suggestions go through the transform inherited from RxTransformer. The hot and recommendation
 * requests are returned as the service gives them.
 */
package app.search.suggest;

import app.data.ApiClient;
import app.playcenter.network.ApiService;
import app.playcenter.network.FileDownloadApi;
import app.rx.RxTransformer;

import com.syrator.base.BaseResponse;
import com.syrator.model.DataObject;
import com.syrator.model.ProductDetail;

import io.reactivex.Flowable;

import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * 搜索数据模型
 */
public final class SearchModel extends RxTransformer {

    /**
     * 搜索商品列表
     * @param keyword 关键词
     * @param order 排序方式
     * @param coupon 优惠券筛选
     * @param page 当前页码
     * @param platform 平台
     */
    public final Flowable<BaseResponse<DataObject<ArrayList<ProductDetail>>>> searchProducts(
            String keyword, String order, int coupon, int page, int platform) {
        return transform(ApiClient.INSTANCE.getService(ApiService.class).getSearchList(keyword, order, coupon, page, platform));
    }

    /**
     * 加载搜索首页热搜
     */
    public final Flowable<BaseResponse<DataObject<ArrayList<ProductDetail>>>> getSearchHot() {
        // Unlike searchProducts, this request is not transformed; HotSearchMapper returns it as
        // the next step of its chain.
        return ApiClient.INSTANCE.getService(ApiService.class).getSearchHot();
    }

    /**
     * 加载搜索首页推荐
     */
    public final Flowable<BaseResponse<DataObject<ArrayList<ProductDetail>>>> getSearchRec() {
        // This request is also untransformed; RecommendSearchMapper returns it after storing the
        // hot results.
        return ApiClient.INSTANCE.getService(ApiService.class).getSearchRec();
    }

    /**
     * 淘宝联想词
     * @param keyword 搜索关键词
     */
    public final Flowable<ResponseBody> fetchSuggestions(String keyword) {
        // The keyword is appended to a base string to form the request path, which is downloaded
        // as a raw ResponseBody through the getService overload that takes getTAOBAO_HOST().
        String url = "" + keyword;
        ApiClient apiClient = ApiClient.INSTANCE;
        return transform(apiClient.getService(FileDownloadApi.class, apiClient.getTAOBAO_HOST()).download(url));
    }

}
