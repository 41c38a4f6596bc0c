/*
 * Requests one page of agents for a classId. pageNum starts at 1 and can be changed, while
 * pageSize stays fixed at 20.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

class GetAgentListApi: IRequestApi {
    var classId: String? = null
    var pageNum: Int = 1
    val pageSize: Int = 20

    override fun getApi(): String  = "api/agent/getAgentList"
}
