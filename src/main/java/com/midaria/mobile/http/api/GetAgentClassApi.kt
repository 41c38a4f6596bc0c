package com.midaria.mobile.http.api

import com.bytedance.sdk.commonsdk.biz.proguard.di.c

class GetAgentClassApi : c {


    override fun d(): String = "api/agent/getAgentClass"

    /**
     * Unlike AgentDto, both fields have no default and must be passed.
     */
    data class AgentClassDto(
        var id: String,
        var title: String
    )
}
