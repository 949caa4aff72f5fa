package com.syrator.model

import androidx.annotation.Keep

/**
 * Unlike the paged models, this one does not extend BaseModel.
 */
@Keep
data class PlayHomeInfo(
    var avatar:String, //头像
    var redpacket_times:Int,  //红包剩余次数
    var money:String, //可用余额
    var card:String,// 卡券
    var searched:Int, //搜索后
    var readme:Int,  //获取到已阅读
    var signed:Int,  //签到
    var tlj:String
)
