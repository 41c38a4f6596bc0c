/*
 * Request for the human clone endpoint, holding a video name, a video URL and a callback URL. Each
 * setter returns this same object, so the calls can be chained, and any field left unset keeps its
 * default.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

class CloneHumanApi : IRequestApi {
    override fun getApi(): String {
        return "api/ai/cloneHuman"
    }

    private var videoName: String = ""
    private var videoUrl: String = ""
    /**
     * Unlike the other two fields, this one starts with a non-empty default, which setCallbackUrl
     * replaces.
     */
    private var callbackUrl: String = "http://xxx.xxx.com"


    fun setVideoName(videoName: String): CloneHumanApi {
        this.videoName = videoName
        return this
    }

    fun setVideoUrl(videoUrl: String): CloneHumanApi {
        this.videoUrl = videoUrl
        return this
    }

    fun setCallbackUrl(callbackUrl: String): CloneHumanApi {
        this.callbackUrl = callbackUrl
        return this
    }


}
