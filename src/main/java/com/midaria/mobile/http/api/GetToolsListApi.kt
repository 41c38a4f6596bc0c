package com.midaria.mobile.http.api

import com.bytedance.sdk.commonsdk.biz.proguard.di.c

class GetToolsListApi : c {
    override fun d(): String {
        // The path ends in getToolsData, not the ToolsList of the class name.
        return "api/tools/getToolsData"
    }
}
