/*
 * Models the home screen as one record: announcement texts, navigation, focus and banner lists of
 * title, image and link entries, and one red packet record.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
data class HomeInfo(
    //公告
    var broadcast: ArrayList<String>,
    //导航列表
    var nav: ArrayList<Nav>,
    var focus: ArrayList<Focus>,
    var banner: ArrayList<Banner>,
    //红包
    var redpacket: Redpacket
) : BaseModel() {

    /**
     * Nav, Banner and Focus have the same three string fields but stay separate types.
     */
    @Keep
    data class Nav(
        var title: String,
        var img: String,
        var url: String
    )

    @Keep
    data class Banner(
        var title: String,
        var img: String,
        var url: String
    )

    @Keep
    data class Redpacket(
        var start: String,
        var on: Int,
        var index: Int,
        var remain: Int,
        var today: Int
    )

    @Keep
    data class Focus(
        var title: String,
        var img: String,
        var url: String
    )
}
