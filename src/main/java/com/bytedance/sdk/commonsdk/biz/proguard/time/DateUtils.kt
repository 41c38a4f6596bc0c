/*
 * Formats the current moment with the caller's SimpleDateFormat, which supplies pattern and time
 * zone.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.time

import java.text.SimpleDateFormat
import java.util.Date

/**
 * 当前时间按给定格式输出
 */
object DateUtils {

    @JvmStatic
    fun formatNow(format: SimpleDateFormat): String = format.format(Date())
}
