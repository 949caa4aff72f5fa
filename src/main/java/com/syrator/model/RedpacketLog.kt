/*
 * One red-packet log entry, with every field held as a string.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
data class RedpacketLog(
    var type:String,
    var `in`:String,
    var out:String,
    var created_at:String

)
