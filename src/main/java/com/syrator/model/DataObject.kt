package com.syrator.model

import androidx.annotation.Keep

/**
 * 如果数据是对象，则返回这个
 */
@Keep
data class DataObject<T>(var data: T) : BaseModel()
