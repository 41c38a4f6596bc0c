/*
 * Sends demo log messages to Android Log at the debug, error, info, verbose and warn levels. Each
 * short method forwards to its WithTag variant with an empty tag, so every tag starts with the
 * fixed prefix.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.support

import android.util.Log

object DemoLogger {

    private const val TAG = "DEMO"

    fun debug(msg: String?) {
        debugWithTag("", msg)
    }

    fun debugWithTag(tag: String, msg: String?) {
        // Tag "net" gives the log tag "DEMO_net", and a null message is logged as empty text.
        Log.d(TAG + "_" + tag, msg ?: "")
    }

    fun error(msg: String?, tr: Throwable? = null) {
        errorWithTag("", msg, tr)
    }

    fun errorWithTag(tag: String, msg: String?, tr: Throwable? = null) {
        Log.e(TAG + "_" + tag, msg ?: "", tr)
    }

    fun info(msg: String?) {
        infoWithTag("", msg)
    }

    fun infoWithTag(tag: String, msg: String?) {
        Log.i(TAG + "_" + tag, msg ?: "")
    }

    fun verbose(msg: String?) {
        verboseWithTag("", msg)
    }

    fun verboseWithTag(tag: String, msg: String?) {
        Log.v(TAG + "_" + tag, msg ?: "")
    }

    fun warn(msg: String?) {
        warnWithTag("", msg)
    }

    fun warnWithTag(tag: String, msg: String?) {
        Log.w(TAG + "_" + tag, msg ?: "")
    }
}
