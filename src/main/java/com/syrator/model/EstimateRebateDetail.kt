/*
 * Holds one page of BalanceInfo lists grouped under string keys, with cur_page and total_page.
 */
package com.syrator.model

import androidx.annotation.Keep
import com.google.gson.internal.LinkedTreeMap

/**
 * Gson's LinkedTreeMap keeps insertion order, so groups stay in parsed order.
 */
@Keep
data class EstimateRebateDetail(
    var data : LinkedTreeMap<String, ArrayList<BalanceInfo>> ,
    var cur_page : Int,
    var total_page : Int
) : BaseModel()
