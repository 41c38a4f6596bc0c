package com.midaria.mobile.http.api

import com.bytedance.sdk.commonsdk.biz.proguard.di.c

class SynthesizeVideoApi : c {

    private var sceneTaskId: String = ""

    private var audioUrl: String = ""

    private var name: String = ""

    /**
     * Each setter returns this so the three fields, which all start empty, can be set in one
     * chained call.
     */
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

    override fun d(): String {
        return "api/ai/synthesizeVideo"
    }
}
