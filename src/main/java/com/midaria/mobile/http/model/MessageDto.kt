package com.midaria.mobile.http.model

/**
 * 消息结构
 */
data class MessageDto(
    val role: String,
    var content: String?=null,
    val content_type:String?=null,
    val expandInfo:Any?=null
) {
}
