/*
 * Holds a draw result, money kept as text plus times and remain, extending BaseModel.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
data class DrawRed(
    var money : String ,
    var times : Int ,
    var remain : Int
) : BaseModel()
