package com.syrator.model

import androidx.annotation.Keep

@Keep
class RedDetail(
    var redpacket:com.syrator.model.RedDetail.RedPacket,
    var my:com.syrator.model.RedDetail.My,
    var list:ArrayList<String>
): BaseModel() {
    @Keep
    data class RedPacket(
        var start:String,
        var on:Int,
        var remain:Int
    )

    @Keep
    data class My(
        var drew:Float,
        var times:Int,
        var list:ArrayList<com.syrator.model.RedDetail.MyListInfo>
    )

    @Keep
    data class MyListInfo(
        var log:String,
        var created_at:String
    )
}
