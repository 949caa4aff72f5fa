/*
 * Wraps the Baichuan trade SDK in a lazily created singleton that opens item detail pages, coupon
 * pages and plain URLs, and binds the Taobao login session to the app's user account. showDetail,
 * showCoupon and loginIfNeeded first pass the protocol check. They then open the page directly
 * when an account is already bound, or go through initAndJump, which starts the SDK if needed and
 * shows the SDK login. login hands activity, callback, detail and nextStep to LoginCallback, and
 * authenticate hands them to BindAccountCallback; onLoginSuccess finally branches on nextStep. The
 * initialized flag is shared by initSdk, initAndJump and updateInitState.
 */
package app.bridge

import android.app.Activity
import android.app.Application
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import app.AppContext
import app.callback.ResultListener
import app.clipboard.Logger
import app.clipboard.PushConfig
import app.data.ApiClient
import app.data.UserDataManager
import app.http.ResponseTransformer
import app.http.SchedulerTransformer
import app.model.TaobaoUserInfo
import app.playcenter.network.ApiService
import app.util.ToastUtil
import com.alibaba.baichuan.android.trade.AlibcTrade
import com.alibaba.baichuan.android.trade.AlibcTradeSDK
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback
import com.alibaba.baichuan.android.trade.model.AlibcShowParams
import com.alibaba.baichuan.android.trade.model.OpenType
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams
import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.syrator.model.ProductDetail
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 阿里百川通用请求接口
 */

class AlibcTradeBridge private constructor(){

    /**
     * This is set to true by either SDK init success path or by updateInitState, and only
     * initAndJump reads it; after initSdk succeeds, initAndJump goes straight to login.
     */
    private var initialized = false

    companion object{

        var TAG = "AlibcTradeBridge"
        /**
         * These are the nextStep codes carried through login. 1 opens no page afterwards, because
         * onLoginSuccess has no branch for it; 2 opens the detail page and 3 the coupon page.
         */
        val JUMP_NEXT_STEP_LOGIN = 1
        val JUMP_NEXT_STEP_SHOW_DETAIL = 2
        val JUMP_NEXT_STEP_SHOW_COUPON = 3

        /**
         * SYNCHRONIZED mode builds a single instance even when several threads touch getInstance
         * first; getInstance is a property, not a function.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED){ AlibcTradeBridge() }

        val getInstance : AlibcTradeBridge
            get() = instanceLazy.value

        var DEFAULT_LOGIN_ERROR_MESSAGE = "登录异常，请重试！"

        @JvmStatic
        fun loginAndNext(bridge: AlibcTradeBridge, activity: Activity, callback: ResultListener, detail: ProductDetail?, nextStep: Int, taobao: String) =
            bridge.onLoginSuccess(activity, callback, detail, nextStep, taobao)

        @JvmStatic
        fun authenticateFor(bridge: AlibcTradeBridge, activity: Activity, callback: ResultListener, detail: ProductDetail?, nextStep: Int) =
            bridge.authenticate(activity, callback, detail, nextStep)

        /**
         * This lets code outside the class set the private initialized flag.
         */
        @JvmStatic
        fun updateInitState(bridge: AlibcTradeBridge, initialized: Boolean) {
            bridge.initialized = initialized
        }
    }

    /**
     * 淘宝登录回调结果
     */
    fun onLoginSuccess(activity: Activity, callback: ResultListener, detail: ProductDetail?, nextStep: Int, taobao: String) {
        // These fields come from the SDK's current login session and are passed to the caller
        // through TaobaoUserInfo.
        val avatarUrl = AlibcLogin.getInstance().session.avatarUrl
        val openId = AlibcLogin.getInstance().session.openId
        val openSid = AlibcLogin.getInstance().session.openSid
        val userid = AlibcLogin.getInstance().session.userid
        // The taobao value is stored on the cached userInfo, if one exists, and on bindTaobao
        // before the callback runs.
        val userInfo = UserDataManager.GET_INSTANCE.userInfo
        if (userInfo != null) {
            userInfo.taobao = taobao
        }
        UserDataManager.GET_INSTANCE.bindTaobao = taobao

        callback.onUserInfo(TaobaoUserInfo(taobao, avatarUrl, openId, openSid, userid))

        // JUMP_NEXT_STEP_LOGIN matches no branch, so a login-only flow ends once onUserInfo has
        // run.
        when (nextStep) {
            JUMP_NEXT_STEP_SHOW_DETAIL -> {
                openDetailPage(activity, detail, callback)
            }

            JUMP_NEXT_STEP_SHOW_COUPON -> {
                openCouponPage(activity, detail, callback)
            }

        }
    }

    /**
     * 认证淘宝账户
     */
    fun authenticate(activity: Activity, callback: ResultListener, detail: ProductDetail?, nextStep: Int) {
        val nick = AlibcLogin.getInstance().session.nick
        val avatarUrl = AlibcLogin.getInstance().session.avatarUrl
        val openId = AlibcLogin.getInstance().session.openId
        val openSid = AlibcLogin.getInstance().session.openSid
        val userid = AlibcLogin.getInstance().session.userid
        // This builds the JSON by appending strings, with keys openId, nick, ava, openSid and
        // userid; a null session field is written as the text null inside quotes.
        val sessionJson = StringBuilder()
            .append("{\"openId\":\"").append(openId)
            .append("\"")
            .append(",")

            .append("\"nick\":\"").append(nick).append("\"")
            .append(",")

            .append("\"ava\":\"").append(avatarUrl).append("\"")
            .append(",")

            .append("\"openSid\":\"").append(openSid).append("\"")
            .append(",")

            .append("\"userid\":\"").append(userid)
            .append("\"}")

        // The JSON text goes through ToastUtil.encode and is sent wrapped as a single "data"
        // field, serialized with Gson.
        val encoded = ToastUtil.encode(sessionJson.toString())
        val param = JSONObject()
        param["data"] = encoded
        val json = Gson().toJson(param)
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
        val api = ApiClient.INSTANCE.getService(ApiService::class.java)
        // The request runs through SchedulerTransformer and ResponseTransformer.
        // BindAccountCallback receives the same activity, callback, detail and nextStep, plus the
        // app context and two false flags.
        api.bindTaobao(body)
                .compose(SchedulerTransformer.getInstance())
                .compose(ResponseTransformer.getInstance())
                .subscribe(BindAccountCallback(this, activity, callback, detail, nextStep, AppContext.getContext(), false, false))

    }

    fun login(activity: Activity, callback: ResultListener, detail: ProductDetail?, nextStep: Int) {
        // The login result goes to LoginCallback, which holds the values needed to continue to
        // nextStep.
        AlibcLogin.getInstance().showLogin(LoginCallback(this, activity, callback, detail, nextStep))
    }

    fun showDetail(activity: Activity, detail: ProductDetail?, callback: ResultListener) {
        // If the protocol check fails, this returns without calling the callback.
        if (!PushConfig.getProtocol().checkProtocol(activity, true, true)) {
            return
        }

        // Users with a bound account skip login and the SDK init check, and the page opens at
        // once.
        if (UserDataManager.GET_INSTANCE.hasTaobaoBound()!!) {
            openDetailPage(activity, detail, callback)
        } else {
            initAndJump(activity, callback, detail, JUMP_NEXT_STEP_SHOW_DETAIL)
        }
    }

    fun initSdk() {
        // The app context must be an Application for this cast. Only success sets the flag; a
        // failure is only logged.
        AlibcTradeSDK.asyncInit(AppContext.getContext() as Application, object : AlibcTradeInitCallback {
            override fun onFailure(code: Int, msg: String?) {
                Logger.instance.log(TAG, "初始化阿里百川SDK异常 ："+msg)
            }

            override fun onSuccess() {
                initialized = true
                Logger.instance.log(TAG, "初始化阿里百川SDK成功....")
            }
        })
    }

    fun showCoupon(activity: Activity, detail: ProductDetail?, callback: ResultListener) {
        if (!PushConfig.getProtocol().checkProtocol(activity, true, true)) {
            return
        }

        if (UserDataManager.GET_INSTANCE.hasTaobaoBound()!!) {
            openCouponPage(activity, detail, callback)
        } else {
            initAndJump(activity, callback, detail, JUMP_NEXT_STEP_SHOW_COUPON)
        }
    }

    /**
     * Fresh params are built on each call: the taobao client, automatic open type, a back URL, and
     * a fallback to H5 when native opening fails.
     */
    fun createShowParams(): AlibcShowParams {
        val alibcShowParams = AlibcShowParams()
        alibcShowParams.setClientType("taobao")
        alibcShowParams.setOpenType(OpenType.Auto)
        alibcShowParams.setBackUrl("alisdk://")
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5)
        return alibcShowParams
    }

    fun initAndJump(activity: Activity, callback: ResultListener, detail: ProductDetail?, nextStep: Int) {
        // The lock covers the flag check and the start of the init. initialized becomes true
        // later, in onSuccess.
        synchronized(this@AlibcTradeBridge) {
            if (!initialized) {
                AlibcTradeSDK.asyncInit(AppContext.getContext() as Application, object : AlibcTradeInitCallback {
                    override fun onSuccess() {
                        //从login开始走
                        initialized = true
                        login(activity, callback, detail, nextStep)
                        Logger.instance.log(TAG, "初始化阿里百川SDK成功....")
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        if (msg != null) {
                            // An init failure reaches the caller through onLoading, not onError.
                            callback.onLoading(msg)
                        } else {
                            callback.onLoading("淘宝登录异常，请重试！")
                        }
                        Logger.instance.log(TAG, "初始化阿里百川SDK异常 ："+msg)
                    }

                })
            }else {
                //从login开始走
                login(activity, callback, detail, nextStep)
            }
        }
    }

    fun openTaokeUrl(activity: Activity, url: String, detail: ProductDetail) {
        // The taoke params start with three empty strings. pid, adzone id and taokeAppkey are
        // filled only when detail.app is present; otherwise the extra map stays empty.
        val param = AlibcTaokeParams("", "", "")
        val map = HashMap<String, String>()
        detail.app?.apply {
            map.put("taokeAppkey", key)
            param.setPid(pid)
            param.setAdzoneid(zone_id)
        }
        param.extraParams = map
        // Success is ignored here, and a failure shows a toast with the SDK message or a default
        // text.
        AlibcTrade.openByUrl(activity, "", url, null, WebViewClient(), WebChromeClient(), createShowParams(), param, null,
                object : AlibcTradeCallback {
                    override fun onTradeSuccess(alibcTradeResult: AlibcTradeResult?) {

                    }

                    override fun onFailure(code: Int, msg: String?) {
                        if (msg!= null) {
                            ToastUtil.show(activity, msg)
                        }else {
                            ToastUtil.show(activity, "打开失败！")
                        }

                    }

                })
    }

    fun openDetailPage(activity: Activity, detail: ProductDetail?, callback: ResultListener) {
        // detail must not be null here; a null detail throws at the !! before anything opens.
        val page = AlibcDetailPage(detail!!.item_id)
        val alibcTaokeParams = AlibcTaokeParams("", "", "")
        val map = HashMap<String, String>()
        detail.app?.apply {
            map.put("taokeAppkey", key)
            alibcTaokeParams.setPid(pid)
            alibcTaokeParams.setAdzoneid(zone_id)
        }
        alibcTaokeParams.extraParams = map
        // The track params are always passed empty.
        val trackParams = HashMap<String, String>()
        AlibcTrade.openByBizCode(activity, page, null, WebViewClient(), WebChromeClient(), "detail", createShowParams(), alibcTaokeParams, trackParams, object : AlibcTradeCallback {
            // On success the callback is cast to ResultListener.ResultListenerAdapter to call
            // clear, so callers of this path must pass that subtype.
            override fun onTradeSuccess(alibcTradeResult: AlibcTradeResult?) {
                (callback as ResultListener.ResultListenerAdapter).clear()
            }

            override fun onFailure(code: Int, msg: String?) {
                if (msg!= null) {
                    // A failure reaches the caller through onError, carrying the SDK message or
                    // a default text.
                    callback.onError(msg)
                }else {
                    callback.onError("获取商品信息失败，请重试！")
                }
            }
        })
    }

    fun loginIfNeeded(activity: Activity, callback: ResultListener) {
        if (!PushConfig.getProtocol().checkProtocol(activity, true, true)) {
            return
        }

        if (UserDataManager.GET_INSTANCE.hasTaobaoBound()!!) {
            // Already bound users get a TaobaoUserInfo with all fields empty, not the session values.
            callback.onUserInfo(TaobaoUserInfo("", "", "", "", ""))
        }else {
            // A null detail is fine here, because the login-only step never opens a page.
            initAndJump(activity, callback, null, JUMP_NEXT_STEP_LOGIN)
            //如果没登录先登录
        }
    }

    fun openUrl(activity: Activity, url: String, callback: AlibcTradeCallback) {
        // No taoke params are sent, and the caller's own SDK callback gets the result.
        AlibcTrade.openByUrl(activity, "", url, null, WebViewClient(), WebChromeClient(), createShowParams(), null, null, callback)
    }

    fun openCouponPage(activity: Activity, detail: ProductDetail?, callback: ResultListener) {
        val param = AlibcTaokeParams("", "", "")
        val trackParams = HashMap<String, String>()
        // detail must not be null. Here taokeAppkey goes into the map named trackParams, which is
        // used as extraParams, and the page opened is detail.coupon_share_url.
        detail!!.app?.apply {
            trackParams.put("taokeAppkey", key)
            param.setPid(pid)
            param.setAdzoneid(zone_id)
        }
        param.extraParams = trackParams
        AlibcTrade.openByUrl(activity, "", detail.coupon_share_url, null, WebViewClient(), WebChromeClient(), createShowParams(),
                param, null, object : AlibcTradeCallback {
            // Success casts the callback to ResultListener.ResultListenerAdapter and calls reset,
            // where the detail path calls clear.
            override fun onTradeSuccess(alibcTradeResult: AlibcTradeResult?) {
                (callback as ResultListener.ResultListenerAdapter).reset()
            }

            override fun onFailure(code: Int, msg: String?) {
                if (msg != null) {
                    callback.onError(msg)
                }else {
                    callback.onError("获取优惠券信息失败，请重试！")
                }
            }
        })
    }

}
