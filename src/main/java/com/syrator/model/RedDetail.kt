/*
 * Models a red-packet detail payload in three parts: RedPacket status, the user's My summary with
 * its MyListInfo entries, and a string list.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
class RedDetail(
    var redpacket:RedPacket,
    var my:My,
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
        var list:ArrayList<MyListInfo>
    )

    @Keep
    data class MyListInfo(
        var log:String,
        var created_at:String
    )
}
