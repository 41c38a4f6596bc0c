package com.bytedance.sdk.commonsdk.biz.proguard.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

/**
 * A single shared instance, so the callbacks are attached to at most the one application AppHolder
 * holds.
 */
object ActivityTracker: Application.ActivityLifecycleCallbacks {

    @JvmField
    val activities: LinkedList<Activity> = LinkedList()

    fun register(app: Application) {
        app.registerActivityLifecycleCallbacks(this)
    }

    fun unregister(app: Application) {
        // The list is emptied before the callbacks are detached.
        activities.clear()
        app.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(p0: Activity, p1: Bundle?) {

    }

    override fun onActivityStarted(p0: Activity) {
    }

    override fun onActivityResumed(p0: Activity) {
    }

    override fun onActivityPaused(p0: Activity) {
    }

    override fun onActivityStopped(p0: Activity) {
    }

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {
    }

    override fun onActivityDestroyed(p0: Activity) {
    }

}
