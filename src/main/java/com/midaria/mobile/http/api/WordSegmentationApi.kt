package com.midaria.mobile.http.api

import com.bytedance.sdk.commonsdk.biz.proguard.di.c

class WordSegmentationApi : c {

    /**
     * text starts empty, and setText accepts any string, including an empty one.
     */
    private var text: String = ""

    fun getText(): String {
        return text
    }

    fun setText(text: String) {
        this.text = text
    }

    override fun d(): String {
        return "api/text/wordSegmentation"
    }
}
