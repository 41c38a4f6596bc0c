package com.midaria.mobile.http.api

import com.bytedance.sdk.commonsdk.biz.proguard.di.c

class GetCloneVoiceListApi : c {
    /**
     * The path is relative with no leading slash, like the other classes here.
     */
    override fun d(): String = "api/ai/getCloneVoiceList"
}
