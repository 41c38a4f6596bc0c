/*
 * Describes the request that adds an AI chat message: the endpoint path plus nullable content,
 * role and agent id fields for callers to fill in.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

class AddAiChatMessageApi : IRequestApi {
    override fun getApi(): String {
        return "api/aiChatMessage/addAiChatMessage"
    }

    var messageContent: String? = null
    var role: String? = null
    var agentId: String? = null


}
