/*
 * Audio-synthesis request whose text and voiceId are private, start empty and can be set only
 * through the chaining setters.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

class SynthesizeAudioApi : IRequestApi {

    private var text: String = ""

    private var voiceId: String = ""

    /**
     * Each setter returns this, so calls chain, for example
     * SynthesizeAudioApi().setText(t).setVoiceId(v).
     */
    fun setText(text: String): SynthesizeAudioApi {
        this.text = text
        return this
    }

    fun setVoiceId(voiceId: String): SynthesizeAudioApi {
        this.voiceId = voiceId
        return this
    }

    override fun getApi(): String {
        return "api/ai/synthesizeAudio"
    }
}
