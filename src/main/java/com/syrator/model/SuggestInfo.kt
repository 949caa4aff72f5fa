/*
 * Wraps one mutable suggestion string in a data class, kept from shrinking by @Keep.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
data class SuggestInfo(
    var suggestValue: String,
)
