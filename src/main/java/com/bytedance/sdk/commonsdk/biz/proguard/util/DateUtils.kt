/*
 * Formats a Date as date and 24-hour time with a new SimpleDateFormat on every call, so no format
 * object is shared.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 *    desc   : 日期格式化
 */
object DateUtils {

    /** 格式化为 yyyy-MM-dd HH:mm:ss */
    fun formatDate(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date)
    }
}
