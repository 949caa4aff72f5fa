/*
 * Describes one card entry listed in CardHomeInfo.my; updateable and expire_soon are Int rather
 * than Boolean, and dates are plain strings.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
data class CardInfo(var id: Int,
                    var commision: Int,
                    var start_at: String,
                    var end_at: String,
                    var updateable: Int,
                    var expire_soon: Int)
