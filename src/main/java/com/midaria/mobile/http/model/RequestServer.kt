/*
 * Supplies the request host from AppConfig.getBaseUrl on each call and sends request bodies as
 * form fields rather than JSON.
 */
package com.midaria.mobile.http.model

import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.AppConfig
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.BodyType

class RequestServer: IRequestServer {
    override fun getHost(): String {
        return AppConfig.getBaseUrl()
    }

    override fun getBodyType(): BodyType {
        return BodyType.FORM
    }
}
