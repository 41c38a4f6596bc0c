/*
 * Holds the single Application instance and ties lifecycle tracking to it. init ignores null and
 * repeated calls with the same app. A different app replaces the old one and takes over the
 * lifecycle registration. The first app also triggers LifecycleManager.init, and every accepted
 * app is followed by StringUtils.init.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lifecycle

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils

object AppHolder {

    @SuppressLint("StaticFieldLeak")
    @JvmField
    var application: Application? = null

    fun getApplication(): Application {
        // Throws NullPointerException if called before init has stored an application.
        return application!!
    }

    fun init(app: Application?) {
        if (app == null) {
            Log.e("Utils", "app is null.")
            return
        }
        if (application != null) {
            if (application == app) {
                return
            }
            // The old app is unregistered first, so its callbacks and tracked activities are
            // dropped before the new app is registered.
            LifecycleManager.unregister(application!!)
            application = app
            LifecycleManager.register(app)
        } else {
            application = app
            LifecycleManager.register(application!!)
            LifecycleManager.init()
        }

        StringUtils.init()
    }
}
