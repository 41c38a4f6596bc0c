/*
 * Formats numeric strings and counts for display: decimals are trimmed and rounded half-up, and
 * counts get k, w or kw suffixes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util

import java.math.BigDecimal

object NumberUtils {
    /**
     * 保留底位小数
     *  size ：小数点后保留几位
     */
    fun formatDecimal(number: String?, size: Int): String {
        if (number == null) {
            return ""
        }
        try {
            //去掉后面无用的零
            var number: String = number
            // Only strings with a dot after the first character are touched; "10.00" becomes "10"
            // and is returned with no rounding, while ".5" passes through unchanged.
            if (number.indexOf(".") > 0) {
                number = "0+?$".toRegex().replace(number, "") //去掉多余的0
                number = "[.]$".toRegex().replace(number, "") //如最后一位是.则去掉
            }
            if (number.indexOf(".") > 0) {
                number = BigDecimal(number).setScale(size, BigDecimal.ROUND_HALF_UP).toDouble()
                    .toString()
            }
            return number
        } catch (e: Exception) {
            return "0"
        }
    }

    /**
     * 保留底位小数
     */
    fun formatTwoDecimals(number: String?): String {
        return formatDecimal(number, 2)
    }

    /**
     * 缩写数字
     */
    fun abbreviateCount(count: Long): String {
        return if (count < 1000) {
            count.toInt().toString()
        } else if (1000 <= count && count <= 9999) {
            val f = count / 1000F
            val fString = f.toString()
            // Cutting one character past the dot truncates rather than rounds, so 1999 gives 1.999
            // and then "1.9k".
            val subString = fString.substring(0, fString.indexOf(".") + 2)
            "${subString}k"
        } else if (10000 <= count && count <= 9999999) {
            val f = count / 10000F
            val fString = f.toString()
            val subString = fString.substring(0, fString.indexOf(".") + 2)
            "${subString}w"
            // The branch returns this formatted value, not the truncated one above; 12340 gives
            // "1.2w".
            String.format("%.1f", f) + "w"
        } else {
            val f = count / 10000000F
            val fString = f.toString()
            val subString = fString.substring(0, fString.indexOf(".") + 2)
            "${subString}kw"
        }
    }
}
