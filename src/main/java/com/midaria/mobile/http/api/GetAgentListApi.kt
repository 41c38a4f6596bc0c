package com.midaria.mobile.http.api

import com.bytedance.sdk.commonsdk.biz.proguard.di.c

class GetAgentListApi: c {
    var classId: String? = null
    /**
     * Paging starts at 1. pageSize is a val, fixed at 20.
     */
    var pageNum: Int = 1
    val pageSize: Int = 20

    override fun d(): String  = "api/agent/getAgentList"
}
