/*
 * Mutable data classes holding a user's account data: profile in My, balances in Wallet, a service
 * contact in Service and Nav entries, all nested under UserInfo, which extends BaseModel.
 */
package com.syrator.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UserInfo(
    var my: My,
    var taobao: String,
    var alipay: String,
    var wallet: Wallet,
    var service: Service,
    var nav: ArrayList<Nav>
) : BaseModel() {
    @Keep
    data class My(
        var nickname: String,
        var avatar: String,
        var redpacket_times: String,
        var message: Int
    )

    @Keep
    data class Wallet(
        var money: Float,
        var money_soon: Float,
        var money_estimated: Float,
        var money_soon_time: String,
        var money_estimated_time: String
    )

    /**
     * Of the nested types, only Service implements Serializable.
     */
    @Keep
    data class Service(
        var wx: String,
        var avatar: String
    ) : Serializable

    @Keep
    data class Nav(
        var title: String,
        var img: String,
        var url: String
    )
}
