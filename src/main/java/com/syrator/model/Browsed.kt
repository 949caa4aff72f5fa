/*
 * Couples an id and item_id with their ProductDetail and a mutable selected flag.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
data class Browsed(var id: String,
                   var item_id: String,
                   var product_info: ProductDetail,
                   var selected: Boolean)
