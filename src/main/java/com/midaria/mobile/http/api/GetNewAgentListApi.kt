/*
 * Requests the new agent list one page at a time. Callers raise pageNum from 1, and each page
 * holds 20.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

class GetNewAgentListApi: IRequestApi {

    var pageNum: Int = 1

    val pageSize: Int = 20

    override fun getApi(): String = "api/agent/getNewAgentList"
}
