/*
 * Declares a request with no fields for the agent-class endpoint, plus an id and title pair type
 * whose properties have no defaults.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

class GetAgentClassApi : IRequestApi {


    override fun getApi(): String = "api/agent/getAgentClass"

    data class AgentClassDto(
        var id: String,
        var title: String
    )
}
