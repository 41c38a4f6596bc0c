/*
 * One tool category: its name, id, a local-source flag and the tools it lists.
 */
package com.midaria.mobile.http.model

data class ToolClassDto(
    val isLocal: Boolean,                // 是否从本地读取
    val className: String,               // 类别名称
    val classId: Int,                    // 类别ID
    val children: ArrayList<ToolsDto>    // 工具信息
)
