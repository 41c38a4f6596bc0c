/*
 * Converts between pixels and dp or sp units using the system display metrics, so results follow
 * the whole device screen, not any app-level resource configuration.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util

import android.content.res.Resources

object DensityUtils {
    /**
     * Convert DP to PX
     */
    fun dpToPx(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncation rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Convert PX to DP
     */
    fun pxToDp(pxValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * Convert PX to SP
     */
    fun pxToSp(pxValue: Float): Int {
        val fontScale = Resources.getSystem().displayMetrics.scaledDensity
        return (pxValue / fontScale + 0.5f).toInt()
    }

    /**
     * Convert SP to PX
     */
    fun spToPx(spValue: Float): Int {
        val fontScale = Resources.getSystem().displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }
}
