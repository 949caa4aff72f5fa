/*
 * Holds integer commission and redpacket_times values plus an end_at string.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
data class UpCard(
    var commission: Int,
    var end_at: String,
    var redpacket_times: Int
)
