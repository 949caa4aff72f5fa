/*
 * Groups an is_end flag, one Share record and a list of Redpacket entries; each nested class
 * carries its own @Keep.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
data class Tlj(
    var is_end: Int,
    var share: Share,
    var redpacket: ArrayList<Redpacket>
){
    @Keep
    data class Share(var id: String,
                     var activated: Int,
                     var token: String,
                     var url: String)

    /**
     * Money and both timestamps stay plain strings here, with no parsing.
     */
    @Keep
    data class Redpacket(var id: Int,
                         var money: String,
                         var start_at: String,
                         var expired_at: String,
                         var expire_soon: Int)
}
