/*
 * Request with no parameters whose getApi points at the tools-data endpoint.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

class GetToolsListApi : IRequestApi {
    override fun getApi(): String {
        return "api/tools/getToolsData"
    }
}
