/*
 * Groups an Int count with a list of CardInfo entries and a list of strings.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
data class CardHomeInfo(var redpacket_times: Int,
                        var my: ArrayList<CardInfo>,
                        var all: ArrayList<String>)
