/*
 * Wraps a single nickname string in a model that extends BaseModel.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
data class BindThirdAccount(var nickname: String) : BaseModel()
