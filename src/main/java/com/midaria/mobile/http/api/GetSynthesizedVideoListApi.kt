package com.midaria.mobile.http.api

import com.bytedance.sdk.commonsdk.biz.proguard.di.c

class GetSynthesizedVideoListApi: c {
    override fun d(): String {
        // The path names getSynthesizeHumanList, although the class name says video.
        return "api/ai/getSynthesizeHumanList"
    }
}
