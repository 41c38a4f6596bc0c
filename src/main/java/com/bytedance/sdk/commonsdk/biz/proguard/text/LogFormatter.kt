/*
 * Starts a StringBuilder with the given text so callers can append to it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.text

/**
 * 日志文本: 以给定文字开头的 StringBuilder
 */
object LogFormatter {

    @JvmStatic
    fun format(text: String): StringBuilder = StringBuilder(text)
}
