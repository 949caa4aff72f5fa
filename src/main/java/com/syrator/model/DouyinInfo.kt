/*
 * Holds one product listing with prices, shop, video link and coupon counts, as Serializable so a
 * whole instance can be passed between components.
 */
package com.syrator.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Every field is a non-null String, prices and counts included, so arithmetic needs parsing first.
 */
@Keep
data class DouyinInfo(
    var item_id : String,
    var title : String,
    var short_title : String,
    var volume : String,
    var reserve_price : String,
    var zk_final_price : String,

    var cover : String,
    var user_type : String,
    var seller_id : String,
    var shop_title : String,
    var like_count : String,
    var share_count : String,
    var video_url : String,

    var coupon_total_count : String,
    var coupon_remain_count : String,
    var coupon_amount : String
) : Serializable
