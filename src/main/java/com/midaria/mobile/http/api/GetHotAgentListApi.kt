package com.midaria.mobile.http.api

import com.bytedance.sdk.commonsdk.biz.proguard.di.c

class GetHotAgentListApi : c {

    /**
     * The first page is 1, not 0. Only pageNum can change.
     */
    var pageNum: Int = 1

    val pageSize: Int = 20

    override fun d(): String = "api/agent/getHotAgentList"
}
