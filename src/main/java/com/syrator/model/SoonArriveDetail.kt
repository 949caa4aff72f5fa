/*
 * One page of BalanceInfo lists grouped by string key, with LinkedTreeMap keeping the keys in
 * insertion order.
 */
package com.syrator.model

import androidx.annotation.Keep
import com.google.gson.internal.LinkedTreeMap

@Keep
data class SoonArriveDetail(
    var data: LinkedTreeMap<String, ArrayList<BalanceInfo>>,
    var cur_page:Int,
    var total_page:Int
): BaseModel()
