/*
 * Declares the app's backend HTTP endpoints for Retrofit, which builds the implementation. Each
 * method returns an RxJava Flowable that sends its request when subscribed and emits the decoded
 * BaseResponse wrapper. Lookups use GET with page, query or path parameters. Most actions that
 * change server state use POST with a RequestBody the caller builds, so the caller chooses its
 * content type and encoding. Paged lists take a page number as a query value, and product lookups
 * by item pass a platform code alongside the item id.
 */
package app.playcenter.network;

import com.syrator.base.BaseResponse;
import com.syrator.model.AliPaySign;
import com.syrator.model.BalanceDetail;
import com.syrator.model.BindThirdAccount;
import com.syrator.model.CardHomeInfo;
import com.syrator.model.CardInfo;
import com.syrator.model.DataObject;
import com.syrator.model.DouyinInfo;
import com.syrator.model.DrawCard;
import com.syrator.model.DrawRed;
import com.syrator.model.EstimateRebateDetail;
import com.syrator.model.HomeInfo;
import com.syrator.model.Login;
import com.syrator.model.MessageList;
import com.syrator.model.MyBrowsedInfo;
import com.syrator.model.MyOrderDetail;
import com.syrator.model.PlayHomeInfo;
import com.syrator.model.ProductDetail;
import com.syrator.model.RedDetail;
import com.syrator.model.RedpacketLogInfo;
import com.syrator.model.ShareCode;
import com.syrator.model.SignInInfo;
import com.syrator.model.SignInfo;
import com.syrator.model.SoonArriveDetail;
import com.syrator.model.Tlj;
import com.syrator.model.UpCard;
import com.syrator.model.Upgrade;
import com.syrator.model.UserInfo;
import com.syrator.model.UserTlj;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.ArrayList;

import okhttp3.RequestBody;

public interface ApiService {
    /**
     * The RequestBody is sent as passed; nothing in this interface builds or checks its fields.
     */
    @POST("api/my/order/miss")
    Flowable<BaseResponse<Object>> reportMissingOrder(@Body RequestBody body);

    @POST("api/bind/taobao")
    Flowable<BaseResponse<BindThirdAccount>> bindTaobao(@Body RequestBody body);

    @POST("api/bind/alipay")
    Flowable<BaseResponse<BindThirdAccount>> bindThirdAccount(@Body RequestBody body);

    @POST("api/card/bind")
    Flowable<BaseResponse<Object>> bindCard(@Body RequestBody body);

    @POST("api/my/drawcash")
    Flowable<BaseResponse<Object>> drawcash(@Body RequestBody body);

    @GET("api/activity/flag/readme")
    Flowable<BaseResponse<Object>> flagMeStatus();

    @GET("api/bind/alipay/sign")
    Flowable<BaseResponse<AliPaySign>> getAliPaySign();

    /**
     * The page becomes a query value, for example page 2 adds page=2 to the URL; how pages are
     * numbered is set by the server.
     */
    @GET("api/my/logs/bp")
    Flowable<BaseResponse<BalanceDetail>> getBalanceDetail(@Query("page") int page);

    @GET("api/card")
    Flowable<BaseResponse<CardHomeInfo>> getCardHomeInfo();

    /**
     * The search text goes into the q query value, which Retrofit URL-encodes.
     */
    @GET("api/search/decode")
    Flowable<BaseResponse<DataObject<ArrayList<ProductDetail>>>> getDecodeStr(@Query("q") String query);

    @GET("api/my/logs/estimate")
    Flowable<BaseResponse<EstimateRebateDetail>> getEstimateRebate(@Query("page") int page);

    @GET("api/product/douyin")
    Flowable<BaseResponse<DataObject<ArrayList<DouyinInfo>>>> getDouyinProducts();

    @GET("api/")
    Flowable<BaseResponse<HomeInfo>> getHome();

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL, unlike the relative api/ paths; the same holds for the other /api/guess
     * endpoints.
     */
    @GET("/api/guess/taobao")
    Flowable<BaseResponse<ArrayList<ProductDetail>>> getIndexGuessTaobao(@Query("page") int page, @Query("utdid") String utdid);

    @GET("api/index/rec")
    Flowable<BaseResponse<DataObject<ArrayList<ProductDetail>>>> getIndexRec(@Query("page") int page);

    @GET("api/card/my")
    Flowable<BaseResponse<DataObject<ArrayList<CardInfo>>>> getMyCard();

    @GET("api/my/order")
    Flowable<BaseResponse<MyOrderDetail>> getMyOrders(@Query("page") int page);

    @GET("api/my/message")
    Flowable<BaseResponse<MessageList>> getMyMessages(@Query("page") int page);

    @GET("api/activity/log")
    Flowable<BaseResponse<RedpacketLogInfo>> getRedpacketAmountDetail();

    @GET("api/activity")
    Flowable<BaseResponse<PlayHomeInfo>> getPlayHomeInfo();

    @GET("api/redpacket/draw")
    Flowable<BaseResponse<DrawRed>> getPlayRedLottery();

    /**
     * The item id replaces the {item_id} segment, URL-encoded by Retrofit, and platform is sent as
     * a query value.
     */
    @GET("api/product/{item_id}")
    Flowable<BaseResponse<ProductDetail>> getProductInfo(@Path("item_id") String itemId, @Query("platform") int platform);

    /**
     * A null title is left out of the URL, as Retrofit omits null query values.
     */
    @GET("api/product/rec/{item_id}")
    Flowable<BaseResponse<DataObject<ArrayList<ProductDetail>>>> getProductLike(@Path("item_id") String itemId, @Query("platform") int platform, @Query("title") String title);

    @GET("api/product/share/{item_id}")
    Flowable<BaseResponse<ShareCode>> getProductShare(@Path("item_id") String itemId);

    @GET("/api/guess/pdd")
    Flowable<BaseResponse<ArrayList<ProductDetail>>> getIndexGuessPdd(@Query("page") int page);

    /**
     * Price and coupon go out as integer query values and order as text; their meanings are
     * defined by the server.
     */
    @GET("api/product/price")
    Flowable<BaseResponse<DataObject<ArrayList<ProductDetail>>>> getPullViewProduct(@Query("price") int price, @Query("order") String order, @Query("coupon") int coupon, @Query("page") int page);

    @GET("api/redpacket")
    Flowable<BaseResponse<RedDetail>> getRedPacketInfo();

    @GET("api/search")
    Flowable<BaseResponse<DataObject<ArrayList<ProductDetail>>>> getSearchList(@Query("q") String query, @Query("order") String order, @Query("coupon") int coupon, @Query("page") int page, @Query("platform") int platform);

    @GET("api/search/rec")
    Flowable<BaseResponse<DataObject<ArrayList<ProductDetail>>>> getSearchRec();

    @GET("api/search/hot")
    Flowable<BaseResponse<DataObject<ArrayList<ProductDetail>>>> getSearchHot();

    @GET("api/sign")
    Flowable<BaseResponse<SignInfo>> getSignInfo();

    @GET("api/my/logs/soon")
    Flowable<BaseResponse<SoonArriveDetail>> getSoonArriveDetail(@Query("page") int page);

    @GET("api/tlj")
    Flowable<BaseResponse<Tlj>> getTlj();

    @GET("/api/guess/vip")
    Flowable<BaseResponse<ArrayList<ProductDetail>>> getIndexGuessVip(@Query("page") int page);

    @GET("api/my")
    Flowable<BaseResponse<UserInfo>> getUserInfo();

    @GET("api/my/view")
    Flowable<BaseResponse<MyBrowsedInfo>> getBrowsedHistory(@Query("page") int page);

    @GET("api/sign/in")
    Flowable<BaseResponse<SignInInfo>> signIn();

    @POST("api/login")
    Flowable<BaseResponse<Login>> login(@Body RequestBody body);

    /**
     * Logoff is a POST with no body.
     */
    @POST("api/logoff")
    Flowable<BaseResponse<Object>> logoff();

    @POST("api/my/push")
    Flowable<BaseResponse<Object>> registerPush(@Body RequestBody body);

    @POST("api/product/view/del")
    Flowable<BaseResponse<Object>> productDelete(@Body RequestBody body);

    @POST("api/tlj/get")
    Flowable<BaseResponse<Object>> receiveTaoLiJin(@Body RequestBody body);

    /**
     * A GET that returns a freshly drawn card; each subscription sends a new request, so
     * resubscribing draws again.
     */
    @GET("api/card/draw")
    Flowable<BaseResponse<DrawCard>> drawCard();

    @POST("api/tlj/use")
    Flowable<BaseResponse<UserTlj>> useTaoLiJin(@Body RequestBody body);

    /**
     * The card id goes in the id query value of a GET, not in a body.
     */
    @GET("api/card/up")
    Flowable<BaseResponse<UpCard>> upgradeCard(@Query("id") int id);

    /**
     * The client's version text is sent as the ver query value; a null version omits it.
     */
    @GET("api/version")
    Flowable<BaseResponse<Upgrade>> getUpgradeInfo(@Query("ver") String version);
}
