/*
 * Request for api/ai/generateAgent; its only parameter is the description text in content.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

/**
 * AI 根据一段描述生成智能体草稿 (名称、描述、设定、问题), 返回 CreateAgentApi.AgentDto
 */
class AiGenerateAgentApi : IRequestApi {

    var content: String? = null

    override fun getApi(): String = "api/ai/generateAgent"
}
