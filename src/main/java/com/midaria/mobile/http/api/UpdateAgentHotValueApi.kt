package com.midaria.mobile.http.api

import com.bytedance.sdk.commonsdk.biz.proguard.di.c

class UpdateAgentHotValueApi : c {

    /**
     * id starts null and setId accepts null; nothing here checks it.
     */
    private var id: String? = null


    fun getId(): String? {
        return id
    }

    fun setId(id: String?) {
        this.id = id
    }


    override fun d(): String {
        return "api/agent/updateHotValue"
    }
}
