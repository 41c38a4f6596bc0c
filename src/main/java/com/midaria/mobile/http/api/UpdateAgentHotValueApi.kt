/*
 * Describes a request to api/agent/updateHotValue that carries one id, which stays null until
 * setId is called.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

class UpdateAgentHotValueApi : IRequestApi {

    private var id: String? = null


    fun getId(): String? {
        return id
    }

    fun setId(id: String?) {
        this.id = id
    }


    override fun getApi(): String {
        return "api/agent/updateHotValue"
    }
}
