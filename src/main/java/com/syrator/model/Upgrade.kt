/*
 * Pairs a url with a version string; Serializable permits Java serialization of instances.
 */
package com.syrator.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Upgrade(
    var url: String,
    var version: String
):Serializable
