/*
 * The application class. It records itself as the static instance and, in onCreate, starts the
 * app's modules in a fixed order: utilities, the HTTP stack, the stored session token, tools, the
 * content SDKs and push.
 */
package com.midaria.mobile.app

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.AppHolder
import com.bytedance.sdk.commonsdk.biz.proguard.push.PushHelper
import com.bytedance.sdk.commonsdk.biz.proguard.tq.UserSession
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.nov.api.NovSdk
import com.hjq.http.EasyConfig
import com.midaria.mobile.http.model.RequestHandler
import com.midaria.mobile.http.model.RequestServer
import com.midaria.mobile.manager.ToolsManager
import okhttp3.OkHttpClient

/**
 *    desc   : 应用入口, 初始化各模块
 */
class AppApplication : Application() {

    companion object {

        /**
         * Set in onCreate; reading it earlier throws, as with any lateinit property.
         */
        lateinit var instance: AppApplication

        @JvmStatic
        fun getApplication(): AppApplication = instance
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before any module starts, so code they run can already reach getApplication().
        instance = this
        AppHolder.init(this)
        Utils.init(this)
        // 网络请求框架
        EasyConfig.with(OkHttpClient())
            .setServer(RequestServer())
            .setHandler(RequestHandler())
            .into()
        // The HTTP client, server and RequestHandler are installed before this line, so requests
        // made from here on use them.
        UserSession.loadToken()
        ToolsManager.init(this)
        // 内容 SDK: 短视频与小说
        DPSdk.start(this)
        NovSdk.start(this)
        PushHelper.initPush(this)
    }

    fun getContext(): Context = applicationContext
}
