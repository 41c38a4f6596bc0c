/*
 * Supplies fixed app settings from one object. Most getters return constants; the channel is read
 * through ChannelReaderUtil from the running AppApplication, and the base URL can be replaced at
 * runtime by a system property.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.appinfo

import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.midaria.mobile.app.AppApplication

/**
 * @Description:	APP基础配置
 */
object AppConfig {

    fun getChannel(): String {
        return ChannelReaderUtil.getChannel(AppApplication.getApplication())
    }

    /**
     * Logging and the debug flag are hard-coded off, whatever the build type.
     */
    fun isLogEnabled(): Boolean {
        return false
    }

    fun getAppId(): String {
        return "YOUR_APP_ID"
    }

    fun getAppSecret(): String {
        return "YOUR_APP_SECRET"
    }

    fun getBuildType(): String {
        return "release"
    }
    fun isDebug(): Boolean {
        return false
    }

    fun getVersionCode(): Int {
        return 40
    }
    fun getVersionName(): String {
        return "1.7.1"
    }
    /**
     * The system property app.baseUrl points the app at another server, such as a local one.
     */
    fun getBaseUrl(): String {
        // The !! cannot fail, because getProperty with a non-null default returns that default
        // when app.baseUrl is unset.
        return System.getProperty("app.baseUrl", "https://api.example/prod-api/")!!
    }

    fun getPackageName(): String {
        return "com.midaria.mobile"
    }

    fun getUserAgreementUrl(): String {
        return "https://site.example/articleDetail/10"
    }

    fun getPrivacyUrl(): String {
        return "https://site.example/articleDetail/11"
    }
}
