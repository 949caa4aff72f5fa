/*
 * Sign-in counters, times and continued, kept as plain ints.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
data class SignInInfo(
   var times:Int,
   var continued:Int
):BaseModel()
