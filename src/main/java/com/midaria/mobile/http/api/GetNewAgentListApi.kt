package com.midaria.mobile.http.api

import com.bytedance.sdk.commonsdk.biz.proguard.di.c

class GetNewAgentListApi: c {

    /**
     * Starts at page 1, and the page size stays fixed at 20.
     */
    var pageNum: Int = 1

    val pageSize: Int = 20

    override fun d(): String = "api/agent/getNewAgentList"
}
