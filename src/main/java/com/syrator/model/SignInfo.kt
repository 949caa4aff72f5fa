/*
 * Sign-in state as three ints: today, continued and continued_total.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
data class SignInfo(
    var today:Int,
    var continued:Int,
    var continued_total:Int
): BaseModel()
