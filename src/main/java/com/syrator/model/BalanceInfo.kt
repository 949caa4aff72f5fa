/*
 * Describes one entry held in BalanceDetail lists; unlike most neighbours it extends nothing, and
 * its three bp amounts are Float.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
data class BalanceInfo(var type: String,
                       var order_id: String,
                       var bp_in: Float,
                       var bp_out: Float,
                       var bp_remain: Float,
                       var created_at: String)
