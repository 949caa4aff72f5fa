/*
 * Sends a WeChat Pay request through the WeChat open SDK and reports the result to the callback.
 * The constructor creates the API object and passes the activity's current intent to handleIntent,
 * with this object as handler. pay() checks that the WeChat app is installed and the data is
 * valid, copies the fields into a PayReq, registers the app id and sends the request. The result
 * arrives later in onResp, through handleIntent on the starting intent or on one passed to
 * setIntent. There its error code becomes either a success call or a PayError code.
 */
package app.pay.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.pay.BasePayStrategy;
import app.pay.data.WechatPayData;

import com.syrator.pay.PayError;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

public class WechatPayStrategy extends BasePayStrategy<WechatPayData> implements IWXAPIEventHandler {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public WeakReference<Activity> activityRef;
    public IWXAPI api;

    public WechatPayStrategy(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        api = WXAPIFactory.createWXAPI(activityRef.get(), WX_APP_ID);
        // Passing the launch intent to the SDK means a result already carried by that intent is
        // delivered to onResp.
        api.handleIntent(activityRef.get().getIntent(),this);
    }

    @Override
    public void pay() {
        Context context = activityRef.get();
        boolean isInstalled = true;
        // A second API object is created only for the install check; the api field is the one that
        // later sends the request.
        if (WXAPIFactory.createWXAPI(context, WX_APP_ID).isWXAppInstalled()) {
            isInstalled = true;
        } else {
            // Toast.makeText needs a thread with a Looper, so pay() has to be called from such a
            // thread, for example the main thread.
            Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
            isInstalled = false;
        }
        if (!isInstalled) {
            // A missing app gives -2, the same code and message Alipay uses for unusable pay data.
            payCallback.onError(new PayError(-2, "无法初始化支付平台"));
            return;
        }
        WechatPayData wechatPayData = payData.getPayData();
        if (wechatPayData == null || !wechatPayData.isValid()) {
            // Invalid data here gives -4, whereas Alipay reports -2 for the same case.
            payCallback.onError(new PayError(-4, "支付失败，请重试！"));
            return;
        }
        PayReq request = new PayReq();
        request.appId = wechatPayData.appId;
        request.partnerId = wechatPayData.partnerId;
        request.prepayId = wechatPayData.prepayId;
        request.packageValue = wechatPayData.packageValue;
        request.nonceStr = wechatPayData.nonceStr;
        request.timeStamp = wechatPayData.timeStamp;
        request.sign = wechatPayData.sign;
        // The app is registered with the appId taken from the pay data, not with WX_APP_ID.
        api.registerApp(request.appId);
        // sendReq only hands the request to WeChat; the outcome is reported through onResp, not
        // here.
        api.sendReq(request);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // This is checked before the type test, so a null callback throws even for responses that
        // are not pay responses.
        if (payCallback == null) {
            throw new NullPointerException("PayCallBack is Null");
        }
        // Responses of any other type are dropped without a callback.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int code = -1;
            String msg = "支付失败";
            // Auth denied, send failed and common errors give -1, unsupported gives -2, and user
            // cancel gives 0. Each of these uses errStr when it is non-empty, so a cancel with an
            // empty errStr reports code 0 with the cancel message.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    code = -1;
                    msg = TextUtils.isEmpty(resp.errStr) ? "支付失败" : resp.errStr;
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    code = -1;
                    msg = TextUtils.isEmpty(resp.errStr) ? "支付失败" : resp.errStr;
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    code = -2;
                    msg = TextUtils.isEmpty(resp.errStr) ? "无法初始化支付平台" : resp.errStr;
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    code = -1;
                    msg = TextUtils.isEmpty(resp.errStr) ? "支付失败" : resp.errStr;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    code = 0;
                    msg = TextUtils.isEmpty(resp.errStr) ? "取消支付" : resp.errStr;
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // Success returns early, so the onError call below is skipped.
                    payCallback.onSuccess(null);
                    return;
                default:
                    code = -4;
                    msg = TextUtils.isEmpty(resp.errStr) ? "支付失败，请重试！" : resp.errStr;
                    break;
            }
            payCallback.onError(new PayError(code, msg));
        }
    }

    public void setIntent(Intent intent){
        // Forwards a later intent to the SDK so that a pay result it carries reaches onResp.
        if(api != null){
            api.handleIntent(intent,this);
        }
    }
}
