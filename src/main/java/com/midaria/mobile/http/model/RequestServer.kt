package com.midaria.mobile.http.model

import com.bytedance.sdk.commonsdk.biz.proguard.di.i
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.a
import com.hjq.http.model.BodyType

class RequestServer: i {
    override fun getHost(): String {
        return a.a.e()
    }

    /**
     * Request bodies are sent form-encoded, not as JSON.
     */
    override fun getBodyType(): BodyType {
        return BodyType.FORM
    }
}
