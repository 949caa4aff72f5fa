/*
 * Groups red-packet logs under string keys, and Gson's LinkedTreeMap iterates them in insertion
 * order.
 */
package com.syrator.model

import androidx.annotation.Keep
import com.google.gson.internal.LinkedTreeMap

@Keep
data class RedpacketLogInfo(
    var data: LinkedTreeMap<String, ArrayList<RedpacketLog>>
)
