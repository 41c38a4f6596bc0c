/*
 * Writes Android log messages, all gated by one process-wide flag that starts false, so nothing is
 * logged until setShowLog or setLogEnabled turns it on. Most methods log under the fixed tag
 * AppLog, while the tagged variants log at info level under the caller's tag. A null message
 * throws NullPointerException while logging is enabled and is ignored while it is disabled.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util

import android.util.Log

/**
 * 日志工具类
 */
object Logger {
    private const val tag="AppLog"
    private var debugEnabled = false


    fun info(msg: String?) {
        if (isLogEnabled()) {
            Log.i(tag, msg!!)
        }
    }

    fun verbose(msg: String?) {
        if (isLogEnabled()) {
            Log.v(tag, msg!!)
        }
    }

    fun debug(msg: String?) {
        if (isLogEnabled()) {
            Log.d(tag, msg!!)
        }
    }

    fun infoTagged(tag: String?, msg: String?) {
        if (isLogEnabled()) {
            Log.i(tag, msg!!)
        }
    }


    fun warn(msg: String?) {
        if (isLogEnabled()) {
            Log.w(tag, msg!!)
        }
    }

    fun error(msg: String?) {
        if (isLogEnabled()) {
            Log.e(tag, msg!!)
        }
    }

    fun infoByTag(tag: String?, msg: String?) {
        if (isLogEnabled()) {
            Log.i(tag, msg!!)
        }
    }

    fun infoWithTag(tag: String?, msg: String?) {
        if (isLogEnabled()) {
            Log.i(tag, msg!!)
        }
    }



    fun isLogEnabled(): Boolean {
        return debugEnabled
    }

    /**
     * Has the same effect as setLogEnabled.
     */
    fun setShowLog(showLog: Boolean) {
        debugEnabled= showLog
    }

    fun setLogEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }

    fun infoTag(tag: String?, msg: String?) {
        if (isLogEnabled()) {
            Log.i(tag, msg!!)
        }
    }
}
