/*
 * Attaches itself to an application as its activity lifecycle listener and exposes a shared
 * activities list. Its callbacks have empty bodies, so in this object the list is only changed by
 * being cleared in unregister.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

object ActivityTracker: Application.ActivityLifecycleCallbacks {

    /**
     * Public and marked JvmField, so other code can read or change this list directly.
     */
    @JvmField
    val activities: LinkedList<Activity> = LinkedList()

    fun register(app: Application) {
        app.registerActivityLifecycleCallbacks(this)
    }

    fun unregister(app: Application) {
        // Clearing comes before detaching, so the list keeps no activities from the application
        // being removed.
        activities.clear()
        app.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
