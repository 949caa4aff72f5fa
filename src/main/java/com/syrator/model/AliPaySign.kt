/*
 * Wraps one mutable param string in a model that extends BaseModel.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
data class AliPaySign(var param: String) : BaseModel()
