/*
 * Requests one agent's detail by id, which stays null until the caller sets it.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

class GetAgentDetailApi: IRequestApi {
    var id: String? = null

    override fun getApi(): String = "api/agent/getAgentDetail"
}
