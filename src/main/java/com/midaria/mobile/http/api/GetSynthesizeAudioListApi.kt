/*
 * Request with no parameters whose getApi points at the synthesized-audio list endpoint.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

class GetSynthesizeAudioListApi : IRequestApi {
    override fun getApi(): String  = "api/ai/getSynthesizeAudioList"
}
