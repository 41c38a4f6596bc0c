/*
 * Request for the voice clone endpoint, holding a name, an audio URL and a description, all empty
 * strings until set. Each setter returns this same object, so the calls can be chained in one
 * expression.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

class CloneVoiceApi : IRequestApi {
    override fun getApi(): String {
        return "api/ai/cloneVoice"
    }

    private var name: String = ""
    private var audioUrl: String = ""
    private var description: String = ""


    fun setName(name: String): CloneVoiceApi {
        this.name = name
        return this
    }

    fun setAudioUrl(audioUrl: String): CloneVoiceApi {
        this.audioUrl = audioUrl
        return this
    }

    fun setDescription(description: String): CloneVoiceApi {
        this.description = description
        return this
    }


}
