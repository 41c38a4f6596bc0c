package com.midaria.mobile.http.api

import com.bytedance.sdk.commonsdk.biz.proguard.di.c

class AddAiChatMessageApi : c {
    override fun d(): String {
        return "api/aiChatMessage/addAiChatMessage"
    }

    /**
     * All three fields stay null unless the caller assigns them.
     */
    var messageContent: String? = null
    var role: String? = null
    var agentId: String? = null


}
