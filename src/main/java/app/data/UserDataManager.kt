/*
 * Keeps the signed-in user's session values and app flags, most of them backed by SharePrefs.
 * phone, token and userId are cached in memory and loaded from SharePrefs whenever the cached
 * value is empty, while their setters write both places. The other flags read SharePrefs on every
 * access, and userInfo, bindTaobao and pushInfo live only in memory. init asks the server for
 * upgrade info once until resetAll clears its flag. initPush starts the vendor push SDK for the
 * current ROM only when a token exists, and registerPush sends a push token to the server.
 */
package app.data

import android.content.Context
import android.text.TextUtils
import app.AppContext
import app.clipboard.RomUtil
import app.http.ResponseTransformer
import app.http.SchedulerTransformer
import app.http.ToastObserver
import app.playcenter.network.ApiService
import app.prefs.SharePrefs
import app.push.vendor.HuaweiPushManager
import app.push.vendor.OppoPushManager
import app.push.vendor.VivoPushManager
import app.push.vendor.XiaomiPushManager
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.syrator.model.PushInfo
import com.syrator.model.UserInfo
import okhttp3.MediaType
import okhttp3.RequestBody

class UserDataManager {
    companion object {
        val GET_INSTANCE: UserDataManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserDataManager() }
    }


    var phone: String = ""
        get() {
            if (TextUtils.isEmpty(field)) {
                // Assigning through the setter also writes the loaded value straight back to
                // SharePrefs.
                phone = SharePrefs.getString("phone")
            }
            return field
        }
        set(value) {
            field = value
            SharePrefs.putString("phone", value)
        }
    var token: String = ""
        get() {
            if (TextUtils.isEmpty(field)) {
                // Unlike phone and userId, this assigns the backing field directly, so loading the
                // token does not write SharePrefs again.
                field = SharePrefs.getString("token")
            }
            return field
        }
        set(value) {
            field = value
            SharePrefs.putString("token", value)
        }
    var userId: String = ""
        get() {
            if (TextUtils.isEmpty(field)) {
                userId = SharePrefs.getString("userId")
            }
            return field
        }
        set(value) {
            field = value
            SharePrefs.putString("userId", value)
        }

    var userInfo: UserInfo? = null
    var bindTaobao: String = ""

    var lastAppVersion: Int
        get() = SharePrefs.getInt("last_app_version")
        set(v) = SharePrefs.putInt("last_app_version", v)

    /**
     * Returns -1 when nothing is stored, else the millisecond string written by updatePddBijiaTime
     * parsed with toLong; a stored value that is not a number makes toLong throw
     * NumberFormatException.
     */
    val pDDLastBijiaTime: Long
        get() {
            val v = SharePrefs.getString("LASTED_PDD_BIIJA_TIME")
            return if (TextUtils.isEmpty(v)) {
                -1
            } else {
                v.toLong()
            }
        }

    val isProtocolGranted: Boolean get() = SharePrefs.getBoolean("GRANTED_PROTOCOL", false)

    val hasToken: Boolean get() = !TextUtils.isEmpty(token)

    val shouldShowGuide: Boolean get() = SharePrefs.getBoolean("SHOW_GUIDE", true)

    val hasAlipay: Boolean get() = userInfo != null && !TextUtils.isEmpty(userInfo!!.alipay)

    /**
     * A non-empty bindTaobao counts as bound even when userInfo is null; otherwise userInfo.taobao
     * decides.
     */
    fun hasTaobaoBound(): Boolean {
        if (!TextUtils.isEmpty(bindTaobao)) {
            return true
        }
        return userInfo != null && !TextUtils.isEmpty(userInfo!!.taobao)
    }

    fun clearUserSession() {
        // Goes through the token setter, so the empty value is written to SharePrefs as well;
        // phone and userId are left as they are.
        token = ""
        bindTaobao = ""
        userInfo = null
    }

    fun updatePddBijiaTime() {
        SharePrefs.putString(
            "LASTED_PDD_BIIJA_TIME",
            "" + System.currentTimeMillis()
        )
    }

    fun setGrabRedPacketToday(count: Int) {
        // Both values share one string as millis:count, so count 3 is stored as the current time,
        // a colon, then 3.
        SharePrefs.putString(
            "SHOW_GRAB_REDPACKET_TODAY_DAY",
            "" + System.currentTimeMillis() + ":" + count
        )
    }

    fun setGrabRedPacketTodayForNotLogin(count: Int) {
        SharePrefs.putString(
            "SHOW_GRAB_REDPACKET_NOT_LOGIN",
            "" + System.currentTimeMillis() + ":" + count
        )
    }

    /** Getters and Setters  */
    fun setGrantedProtocol(granted: Boolean) {
        SharePrefs.putBoolean("GRANTED_PROTOCOL", granted)
    }

    fun setShowGuide(show: Boolean) {
        SharePrefs.putBoolean("SHOW_GUIDE", show)
    }

    fun setShowVeldevelGuide(shouldShowVeldevelGuide: Boolean) {
        SharePrefs.putBoolean("SHOW__VELDEVEL_GUIDE", shouldShowVeldevelGuide)
    }

    fun shouldShowVeldevelGuide():Boolean{
        return SharePrefs.getBoolean("SHOW__VELDEVEL_GUIDE", true)
    }

    var pushInfo: PushInfo? = null
    var lastedMsgCount: Int
        get() = SharePrefs.getInt("LASTED_MSG_COUNT")
        set(value) {
            SharePrefs.putInt("LASTED_MSG_COUNT", value)
        }


    @Synchronized
    fun init() {
        // Together with @Synchronized, this flag lets only the first call after process start or
        // resetAll send the upgrade request.
        if (initialized) return
        initialized = true
        var observable = ApiClient.INSTANCE.getService(ApiService::class.java)
            .getUpgradeInfo("3.0.0")
            .compose(SchedulerTransformer.getInstance())
            .compose(ResponseTransformer.getInstance())
        observable.subscribe(
            UpgradeCallback(
                this,
                AppContext.mContext,
                false,
                false
            )
        )
    }

    var initialized = false
    /**
     * Clears the init flags of this manager and the four vendor push managers and empties the
     * token, so init runs again and initPush returns early until a new token is set.
     */
    fun resetAll() {
        initialized = false
        HuaweiPushManager.initialized = false
        XiaomiPushManager.initialized = false
        VivoPushManager.initialized = false
        OppoPushManager.instance.setIsInitPush(false)
        token = ""
    }

    @Synchronized
    fun initPush(context: Context) {
        // With no token no push SDK starts, so initPush has to be called again after a token is
        // set.
        if (TextUtils.isEmpty(token)) {
            return
        }
        // Checks run in this order and at most one vendor is initialized; other ROMs start none.
        // Only the OPPO branch uses the passed context, the rest use AppContext.getContext().
        if (RomUtil.isRom("EMUI")) {
            HuaweiPushManager.instance.init(AppContext.getContext())
        } else if (RomUtil.isRom("MIUI")) {
            XiaomiPushManager.instance.init(AppContext.getContext())
        } else if (RomUtil.isRom("VIVO")) {
               VivoPushManager.instance.init(AppContext.getContext())
        } else if (RomUtil.isRom("OPPO")) {
            OppoPushManager.instance.init(context)
        }
    }

    @Synchronized
    fun registerPush(token: String, device_platform: String, callback: ToastObserver<Any?>) {
        // The body is a JSON object with push set to device_platform and token set to the
        // parameter, which shadows the token property here; the fastjson object is serialized with
        // Gson.
        val jsonObject = JSONObject()
        jsonObject["push"] = device_platform
        jsonObject["token"] = token
        val requestBody = RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"),
            Gson().toJson(jsonObject)
        )
        val api = ApiClient.INSTANCE.getService(ApiService::class.java)
        val observable = api.registerPush(requestBody)
            .compose(SchedulerTransformer.getInstance())
            .compose(ResponseTransformer.getInstance())
        // The callback gets the result after the scheduler and response transformers have been
        // applied.
        observable.subscribe(callback)
    }
}
