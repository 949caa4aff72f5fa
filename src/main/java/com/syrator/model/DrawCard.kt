/*
 * Holds one draw card: id, commission, pos, end_at text and redpacket_times.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
data class DrawCard(
    var id : Int,
    var commission : Int,
    var pos : Int,
    var end_at : String,
    var redpacket_times : Int
)
