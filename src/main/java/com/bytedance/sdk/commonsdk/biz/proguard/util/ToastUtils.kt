/*
 * Shows long or short toasts from a string resource or a text, using the application from
 * AppHolder so no Activity is needed. While enabled is false every method does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util

import android.widget.Toast
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.AppHolder

object ToastUtils {

    /**
     * Read on each call, so a change affects only later toasts.
     */
    var enabled = true

    fun showLongRes(resId: Int) {
        if(enabled) Toast.makeText(AppHolder.application, resId, Toast.LENGTH_LONG).show()
    }

    fun showLongText(msg: CharSequence?) {
        if(enabled) Toast.makeText(AppHolder.application, msg, Toast.LENGTH_LONG).show()
    }

    fun showShortRes(resId: Int) {
        if(enabled) Toast.makeText(AppHolder.application, resId, Toast.LENGTH_SHORT).show()
    }

    fun showShortText(msg: CharSequence?) {
        if(enabled) Toast.makeText(AppHolder.application, msg, Toast.LENGTH_SHORT).show()
    }

}
