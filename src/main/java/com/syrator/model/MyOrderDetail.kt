/*
 * Holds one page of order records with current and total page numbers, each order carrying a
 * nested card record.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
data class MyOrderDetail(
        var data: ArrayList<OrderInfo>,
        var cur_page:Int,
        var total_page:Int
) : BaseModel() {

    /**
     * Price, commission and creation time are kept as strings rather than numbers.
     */
    @Keep
    data class OrderInfo(
            var item_id:String,
            var order_id:String,          //订单编号：
            var title:String,            //订单标题：
            var cover:String,             //图片：
            var zk_final_price:String,    //价格：
            var commission:String,        //淘宝分佣：
            var create_at:String,         //创建时间：
            var status:String,             //订单状态
            var id:String,
            var card: Card,
            var platform:Int
    )

    /**
     * Card info attached to each order, with an integer used field.
     */
    @Keep
    data class Card(
            var used:Int,
            var info:String
    )
}
