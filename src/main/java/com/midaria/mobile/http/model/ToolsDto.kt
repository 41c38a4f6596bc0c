package com.midaria.mobile.http.model

/**
 * 工具信息: url 为原生工具的 Fragment 类名或网页地址
 */
data class ToolsDto(
    val toolsId: Int,                    // 工具ID
    val toolsName: String,               // 工具名称
    val url: String,                     // 工具地址
    val isFullScreen: Boolean,           // 是否全屏
    val serviceType: Int                 // 服务类型
)
