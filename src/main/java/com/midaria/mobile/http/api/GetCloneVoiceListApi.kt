/*
 * Request with no parameters whose getApi points at the clone-voice list endpoint.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

class GetCloneVoiceListApi : IRequestApi {
    override fun getApi(): String = "api/ai/getCloneVoiceList"
}
