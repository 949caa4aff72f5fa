/*
 * Holds one page of browsed items with current and total page numbers.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
data class MyBrowsedInfo(
        var cur_page: Int,
        var total_page:Int,
        var data: ArrayList<Browsed>
) : BaseModel()
