/*
 * Pairs a Gson LinkedTreeMap from string keys to BalanceInfo lists with cur_page and total_page
 * counters.
 */
package com.syrator.model

import androidx.annotation.Keep

import com.google.gson.internal.LinkedTreeMap

@Keep
data class BalanceDetail(var data: LinkedTreeMap<String, ArrayList<BalanceInfo>>,
                         var cur_page: Int,
                         var total_page: Int) : BaseModel()
