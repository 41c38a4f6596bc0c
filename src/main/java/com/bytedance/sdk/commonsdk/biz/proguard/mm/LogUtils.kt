/*
 * Passes debug and error text on to Logger; @JvmStatic lets Java code call d and e as static
 * methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.mm

import com.bytedance.sdk.commonsdk.biz.proguard.util.Logger

/**
 * 日志: 调试与错误信息, 交给应用的 Logger
 */
object LogUtils {

    @JvmStatic
    fun d(msg: String?) = Logger.debug(msg)

    @JvmStatic
    fun e(msg: String?) = Logger.error(msg)
}
