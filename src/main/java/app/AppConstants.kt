package app

import app.data.ApiClient

/**
 * App-wide constants. The protocol pages are served by the app's own server (ApiClient.httpHost).
 */
object AppConstants {
    @JvmField
    val protocol = this

    @JvmField
    val companion = this

    @JvmField
    val config = this

    val PROTOCOL_SERVICE: String
        get() = ApiClient.httpHost + "h5/protocol/service"

    val PROTOCOL_PRIVATE: String
        get() = ApiClient.httpHost + "h5/protocol/private"

    val DISCLAIMER: String
        get() = ApiClient.httpHost + "h5/protocol/disclaimer"

    val ABOUT_US = "Syrator 是一款购物返利应用：在淘宝、拼多多、唯品会购物前先在这里搜索领券，下单确认收货后获得返利，返利可提现到支付宝。"

    /** The code of a granted WeChat auth (set by com.syrator.wxapi.WXEntryActivity, sent by LoginActivity). */
    @JvmField
    var mWXAutoCode: String? = ""

    @JvmStatic
    fun setMWXAutoCode(code: String?) {
        mWXAutoCode = code
    }

    /** Jump links of the My tab: soon-arriving money, estimated rebate, message centre. */
    val JUMP_TO_ACCOUNT_ARRIVE_TIPS = "syrator://jump/soon_arrive"

    val JUMP_TO_ESTIMATE_TIPS = "syrator://jump/estimate_rebate"

    val JUMP_TO_MESSAGE = "syrator://jump/message"
}
