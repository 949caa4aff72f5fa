/*
 * A list row model pairing an int type with an optional title and an optional log entry.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
data class RedpacketLogBean(
    var type:Int,
    var title: String?,
    var isLasted:Boolean, // 是否为最后一个
    var logInfo:RedpacketLog?
)
