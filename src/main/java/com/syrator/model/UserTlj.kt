/*
 * Wraps a single url string; @Keep stops shrinkers removing or renaming it.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
data class UserTlj(
    var url: String
)
