/*
 * Request for api/ai/chat; its fields carry the agent's id, name, description and setting, and
 * content holds the question.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

/**
 * 向 AI 提问: 带上智能体的名称、描述与设定, 返回 AI 的回复文字
 */
class AiChatApi : IRequestApi {

    var agentId: String? = null
    var name: String? = null
    var agentDesc: String? = null
    var agentSetting: String? = null
    var content: String? = null

    override fun getApi(): String = "api/ai/chat"
}
