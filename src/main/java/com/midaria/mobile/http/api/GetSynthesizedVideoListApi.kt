/*
 * Request with no parameters for the synthesized-human list, the endpoint this video-list class
 * targets.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

class GetSynthesizedVideoListApi : IRequestApi {
    override fun getApi(): String {
        return "api/ai/getSynthesizeHumanList"
    }
}
