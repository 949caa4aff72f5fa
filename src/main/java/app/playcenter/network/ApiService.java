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

import d.a.c_2;

import i.c.e_2;
import i.c.l;
import i.c.p;
import i.c.q;

import java.util.ArrayList;

import okhttp3.RequestBody;

/**
 * Each method is tied to one server path string. Methods that take a body receive a prebuilt
 * RequestBody, so callers set its content and content type.
 */
public interface ApiService {
    @l("api/my/order/miss")
    c_2<BaseResponse<Object>> reportMissingOrder(@i.c.a_2 RequestBody body);

    @l("api/bind/taobao")
    c_2<BaseResponse<BindThirdAccount>> bindTaobao(@i.c.a_2 RequestBody body);

    /**
     * Method names here don't always follow their paths. Go by the path string, not the name,
     * before reusing a method.
     */
    @l("api/bind/alipay")
    c_2<BaseResponse<BindThirdAccount>> bindThirdAccount(@i.c.a_2 RequestBody body);

    /**
     * Posts to the card bind path, not an account bind path.
     */
    @l("api/card/bind")
    c_2<BaseResponse<Object>> bindThirdAccounts(@i.c.a_2 RequestBody body);

    @l("api/my/drawcash")
    c_2<BaseResponse<Object>> drawcash(@i.c.a_2 RequestBody body);

    @e_2("api/activity/flag/readme")
    c_2<BaseResponse<Object>> flagMeStatus();

    @e_2("api/bind/alipay/sign")
    c_2<BaseResponse<AliPaySign>> getAliPaySign();

    @e_2("api/my/logs/bp")
    c_2<BaseResponse<BalanceDetail>> getBalanceDetail(@q("page") int page);

    @e_2("api/card")
    c_2<BaseResponse<CardHomeInfo>> getCardHomeInfo();

    @e_2("api/search/decode")
    c_2<BaseResponse<DataObject<ArrayList<ProductDetail>>>> getDecodeStr(@q("q") String query);

    @e_2("api/my/logs/estimate")
    c_2<BaseResponse<EstimateRebateDetail>> getEstimateRebate(@q("page") int page);

    @e_2("api/product/douyin")
    c_2<BaseResponse<DataObject<ArrayList<DouyinInfo>>>> getDouyinProducts();

    @e_2("api/")
    c_2<BaseResponse<HomeInfo>> getHome();

    /**
     * These guess paths start with "/" unlike the others. Keep the text exactly as written when
     * editing.
     */
    @e_2("/api/guess/taobao")
    c_2<BaseResponse<ArrayList<ProductDetail>>> getIndexGuessTaobao(@q("page") int page, @q("utdid") String utdid);

    @e_2("api/index/rec")
    c_2<BaseResponse<DataObject<ArrayList<ProductDetail>>>> getIndexRec(@q("page") int page);

    @e_2("api/card/my")
    c_2<BaseResponse<DataObject<ArrayList<CardInfo>>>> getMyCard();

    @e_2("api/my/order")
    c_2<BaseResponse<MyOrderDetail>> getMyOrders(@q("page") int page);

    @e_2("api/my/message")
    c_2<BaseResponse<MessageList>> getMyPlayCenter(@q("page") int page);

    @e_2("api/activity/log")
    c_2<BaseResponse<RedpacketLogInfo>> getRedpacketAmountDetail();

    @e_2("api/activity")
    c_2<BaseResponse<PlayHomeInfo>> getPlayHomeInfo();

    @e_2("api/redpacket/draw")
    c_2<BaseResponse<DrawRed>> getPlayRedLottery();

    /**
     * The {item_id} placeholder must match the "item_id" parameter name. Rename both together.
     */
    @e_2("api/product/{item_id}")
    c_2<BaseResponse<ProductDetail>> getProductInfo(@p("item_id") String itemId, @q("platform") int platform);

    @e_2("api/product/rec/{item_id}")
    c_2<BaseResponse<DataObject<ArrayList<ProductDetail>>>> getProductLike(@p("item_id") String itemId, @q("platform") int platform, @q("title") String title);

    @e_2("api/product/share/{item_id}")
    c_2<BaseResponse<ShareCode>> getProductShare(@p("item_id") String itemId);

    @e_2("/api/guess/pdd")
    c_2<BaseResponse<ArrayList<ProductDetail>>> getPullViewData(@q("page") int page);

    /**
     * price and coupon go out as ints, and order as the raw string given.
     */
    @e_2("api/product/price")
    c_2<BaseResponse<DataObject<ArrayList<ProductDetail>>>> getPullViewProduct(@q("price") int price, @q("order") String order, @q("coupon") int coupon, @q("page") int page);

    @e_2("api/redpacket")
    c_2<BaseResponse<RedDetail>> getRedPacketInfo();

    /**
     * The query names are the server's field names. The Java parameter names can change freely,
     * but the strings can't.
     */
    @e_2("api/search")
    c_2<BaseResponse<DataObject<ArrayList<ProductDetail>>>> getSearchList(@q("q") String query, @q("order") String order, @q("coupon") int coupon, @q("page") int page, @q("platform") int platform);

    @e_2("api/search/rec")
    c_2<BaseResponse<DataObject<ArrayList<ProductDetail>>>> getSearchRec();

    @e_2("api/search/hot")
    c_2<BaseResponse<DataObject<ArrayList<ProductDetail>>>> getSearchHot();

    @e_2("api/sign")
    c_2<BaseResponse<SignInfo>> getSignInfo();

    @e_2("api/my/logs/soon")
    c_2<BaseResponse<SoonArriveDetail>> getSoonArriveDetail(@q("page") int page);

    @e_2("api/tlj")
    c_2<BaseResponse<Tlj>> getTlj();

    @e_2("/api/guess/vip")
    c_2<BaseResponse<ArrayList<ProductDetail>>> getUserLikes(@q("page") int page);

    @e_2("api/my")
    c_2<BaseResponse<UserInfo>> getUserInfo();

    @e_2("api/my/view")
    c_2<BaseResponse<MyBrowsedInfo>> historyBrowsedAdd(@q("page") int page);

    @e_2("api/sign/in")
    c_2<BaseResponse<SignInInfo>> historyTraceAdd();

    @l("api/login")
    c_2<BaseResponse<Login>> login(@i.c.a_2 RequestBody body);

    /**
     * Takes no body. Only the path is sent.
     */
    @l("api/logoff")
    c_2<BaseResponse<Object>> logoff();

    @l("api/my/push")
    c_2<BaseResponse<Object>> mySettingMessage(@i.c.a_2 RequestBody body);

    @l("api/product/view/del")
    c_2<BaseResponse<Object>> productDelete(@i.c.a_2 RequestBody body);

    @l("api/tlj/get")
    c_2<BaseResponse<Object>> receiveTaoLiJin(@i.c.a_2 RequestBody body);

    /**
     * Calls the card draw path despite its name.
     */
    @e_2("api/card/draw")
    c_2<BaseResponse<DrawCard>> redLog();

    @l("api/tlj/use")
    c_2<BaseResponse<UserTlj>> sharePlaceView(@i.c.a_2 RequestBody body);

    /**
     * The card id is sent as query "id".
     */
    @e_2("api/card/up")
    c_2<BaseResponse<UpCard>> updateCardLog(@q("id") int id);

    /**
     * The version string is sent as query "ver".
     */
    @e_2("api/version")
    c_2<BaseResponse<Upgrade>> upgradeInfoUpdate(@q("ver") String version);
}
