/*
 * Flags rapid repeat clicks by keeping the last two click times in a shared array and checking
 * whether the older one falls inside the given window.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.appinfo

import android.os.SystemClock

/**
 * @Description:    防快速点击类
 */
object ClickGuard {
    @JvmField
    val timestamps = LongArray(2)

    fun isFrequentClick(): Boolean {
        return isClickWithin(1500)
    }

    fun isClickWithin(time: Int): Boolean {
        System.arraycopy(timestamps, 1, timestamps, 0, timestamps.size - 1)
        timestamps[timestamps.size - 1] = SystemClock.uptimeMillis()
        // Each call records a click even when it returns true. Example: a window of 1500, an
        // earlier click at 10000 and a call at 11000 give true, since 10000 >= 9500.
        if (timestamps[0] >= SystemClock.uptimeMillis() - time) {
            return true
        }
        return false
    }
}
