/*
 * Holds one product's listing, price, coupon, commission and red-packet details in mutable fields,
 * and tells the source platform apart by its integer code.
 */
package com.syrator.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ProductDetail(var item_id: String, var title: String,
                         var short_title: String, var click_url: String,
                         var cover: String, var small_images: ArrayList<String>,
                         var cover_white: String, var volume: String,
                         var reserve_price: String, var zk_final_price: String,
                         var user_type: String, var seller_id: String,
                         var shop_title: String, var coupon_info: String,
                         var coupon_share_url: String, var coupon_total_count: String,
                         var coupon_remain_count: String, var coupon_start_fee: String,
                         var coupon_amount: String, var coupon_end_time: String,
                         var coupon_start_time: String, var commission: String, var banner: Banner?,
                         var app: App?, var platform: Int, var redpacket: Redpacket, var tag: String,
                         var redpacket_used: Int, var pdd_auth_url: String, var pddBiJia: Boolean):
        BaseModel(), Serializable {

    @Keep
    data class Banner(var img: String, var url: String)
            : Serializable

    @Keep
    data class App(var key: String, var pid: String, var zone_id: String)
            :Serializable

    @Keep
    data class Redpacket(var id: Int, var money: String, var start_at: String,
                         var expired_at: String, var expire_soon: Int)
            :Serializable

    /**
     * Platform codes 1, 2 and 3 each match exactly one check; any other value makes all three
     * checks false.
     */
    fun isFromTaobao() = platform == 1

    fun isFromPDD() = platform == 2

    fun isFromWPH() = platform == 3

}
