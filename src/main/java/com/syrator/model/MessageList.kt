/*
 * Holds one page of messages with current and total page numbers, each message carrying title,
 * description and message text.
 */
package com.syrator.model

import androidx.annotation.Keep

@Keep
data class MessageList(
    var data: ArrayList<MessageInfo>,
    var cur_page: Int,
    var total_page: Int
) : BaseModel() {
    @Keep
    data class MessageInfo(
        var title: String,
        var description: String,
        var message: String
    )
}
