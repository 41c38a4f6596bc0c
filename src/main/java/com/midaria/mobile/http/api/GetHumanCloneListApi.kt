/*
 * Request with no parameters whose getApi points at the clone-human list endpoint.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

class GetHumanCloneListApi : IRequestApi {
    override fun getApi(): String {
        return "api/ai/getCloneHumanList"
    }
}
