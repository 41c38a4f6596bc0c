package com.midaria.mobile.http.api

import com.bytedance.sdk.commonsdk.biz.proguard.di.c

class GetTheTrainingTextApi : c {
    override fun d(): String {
        // Has no fields and returns the same fixed relative path on every call.
        return "api/ai/getTheTrainingText"
    }
}
