/*
 * Describes the agent-creation request, whose nullable fields the caller sets before sending,
 * while getApi supplies the endpoint path. The nested AgentDto models one agent record.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

class CreateAgentApi : IRequestApi {
    var classId: String? = null
    var avatar: String? = null
    var name: String? = null
    var agentSetting: String? = null
    var questionList: String? = null
    var agentDesc: String? = null
    var oneStepDesc: String? = null

    override fun getApi(): String = "api/agent/createAgent"

    /**
     * Every property except oneStepDesc is non-null with a default, so an AgentDto can be built
     * with no arguments. oneStepDesc alone may hold null, and hotValue starts at 0.
     */
    data class AgentDto(
        var id: String = "",
        var classId: String = "",
        var avatar: String = "",
        var name: String = "",
        var agentSetting: String = "",
        var questionList: String = "",
        var agentDesc: String = "",
        var hotValue: Int = 0,
        var oneStepDesc: String? = "",
        var setting1: String = "",
        var setting2: String = "",
        var setting3: String = "",
        var question1: String = "",
        var question2: String = "",
        var question3: String = ""
    )
}
