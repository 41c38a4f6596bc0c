package com.midaria.mobile.http.api

import com.bytedance.sdk.commonsdk.biz.proguard.uf.c

/**
 * Both fields have no defaults and are private, so values are read only through the getters.
 */
data class TrainingTextDto(
    @c("segId")
    private val segId: Int,
    @c("segText")
    private val segText: String
) {

    fun getSegId(): Int {
        return segId
    }

    fun getSegText(): String {
        return segText
    }

}
