/*
 * Carries a single share code string on top of BaseModel.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
data class ShareCode(
    var code:String
):BaseModel()
