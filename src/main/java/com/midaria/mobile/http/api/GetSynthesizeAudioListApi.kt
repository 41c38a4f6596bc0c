package com.midaria.mobile.http.api

import com.bytedance.sdk.commonsdk.biz.proguard.di.c

class GetSynthesizeAudioListApi: c {
    /**
     * This class holds no fields, so only the path is defined.
     */
    override fun d(): String  = "api/ai/getSynthesizeAudioList"
}
