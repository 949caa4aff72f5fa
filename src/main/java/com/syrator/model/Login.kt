/*
 * Holds a login result of token, times and taobao values, extending BaseModel.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
data class Login(
    var token: String,
    var times: Int,
    var taobao: String
) :
    BaseModel()
