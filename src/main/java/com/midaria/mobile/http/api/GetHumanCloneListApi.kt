package com.midaria.mobile.http.api

import com.bytedance.sdk.commonsdk.biz.proguard.di.c

class GetHumanCloneListApi : c {
    override fun d(): String {
        // The path reads getCloneHumanList, with different word order from the class name.
        return "api/ai/getCloneHumanList"
    }
}
