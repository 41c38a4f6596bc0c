/*
 * Passes application registration and removal on to ActivityTracker; init has an empty body.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lifecycle

import android.app.Application

object LifecycleManager {
	fun register(app: Application) {
		ActivityTracker.register(app)
	}

	fun unregister(app: Application) {
		ActivityTracker.unregister(app)
	}

	fun init() {
	}

}
