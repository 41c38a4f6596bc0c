/*
 * Describes a request to the api/ai/synthesizeVideo path that carries a scene task id, an audio
 * URL and a name; each setter returns the same instance, so calls can be chained.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

class SynthesizeVideoApi : IRequestApi {

    /**
     * All three fields start as empty strings and stay so unless their setter is called.
     */
    private var sceneTaskId: String = ""

    private var audioUrl: String = ""

    private var name: String = ""

    fun setAudioUrl(audioUrl: String): SynthesizeVideoApi {
        this.audioUrl = audioUrl
        return this
    }

    fun setName(name: String): SynthesizeVideoApi {
        this.name = name
        return this
    }

    fun setSceneTaskId(sceneTaskId: String): SynthesizeVideoApi {
        this.sceneTaskId = sceneTaskId
        return this
    }

    override fun getApi(): String {
        return "api/ai/synthesizeVideo"
    }
}
