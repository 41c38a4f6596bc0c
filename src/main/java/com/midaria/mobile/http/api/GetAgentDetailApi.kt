package com.midaria.mobile.http.api

import com.bytedance.sdk.commonsdk.biz.proguard.di.c

class GetAgentDetailApi: c {
    /**
     * Starts null, and nothing in this class ever sets it.
     */
    var id: String? = null

    override fun d(): String = "api/agent/getAgentDetail"
}
