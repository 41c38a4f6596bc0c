/*
 * Describes a request to api/text/wordSegmentation that carries one text field, which stays an
 * empty string until setText is called.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

class WordSegmentationApi : IRequestApi {

    private var text: String = ""

    fun getText(): String {
        return text
    }

    fun setText(text: String) {
        this.text = text
    }

    override fun getApi(): String {
        return "api/text/wordSegmentation"
    }
}
