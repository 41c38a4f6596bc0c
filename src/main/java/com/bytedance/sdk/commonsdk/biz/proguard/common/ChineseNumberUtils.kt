/*
 * Spells a decimal amount as a formal Chinese money string. The integer part is written digit by
 * digit with place and group units, and jiao and fen then come from the two rounded decimals.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.common

import java.math.BigDecimal
import java.math.RoundingMode

/**
 *    desc   : 数字转中文大写金额 (元/角/分)
 */
object ChineseNumberUtils {

    private const val DIGITS = "零壹贰叁肆伍陆柒捌玖"
    private val UNITS = arrayOf("", "拾", "佰", "仟")
    private val GROUP_UNITS = arrayOf("", "万", "亿")

    /**
     * 例: "1234.5" -> "壹仟贰佰叁拾肆元伍角", "100" -> "壹佰元整"; 空文本得空文本;
     * 不是数字时抛出 NumberFormatException, 整数部分最多 12 位, 金额四舍五入到分
     */
    fun toChinese(number: String): String {
        if (number.isBlank()) return ""
        var amount = BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP)
        val sign = if (amount.signum() < 0) "负" else ""
        amount = amount.abs()
        val integer = amount.toBigInteger().toString()
        // GROUP_UNITS ends at index 2, so 12 digits (position 11) is the most its lookup can
        // cover.
        if (integer.length > 12) throw NumberFormatException("too large: $number")
        val cents = amount.remainder(BigDecimal.ONE).movePointRight(2).toInt()
        val jiao = cents / 10
        val fen = cents % 10

        val result = StringBuilder()
        var zero = false
        for (i in integer.indices) {
            val digit = integer[i] - '0'
            val position = integer.length - 1 - i
            // A zero only sets a flag, and only after some digit has been written. The next
            // nonzero digit writes a single DIGITS[0] first, so "1001" gets one zero between its
            // two digits and "100" gets none.
            if (digit == 0) {
                if (result.isNotEmpty()) zero = true
            } else {
                if (zero) result.append(DIGITS[0])
                zero = false
                result.append(DIGITS[digit]).append(UNITS[position % 4])
            }
            // 每满四位补上万/亿 (这一组全是零时不补)
            if (position % 4 == 0 && position > 0 && integer.substring(maxOf(0, i - 3), i + 1).toInt() != 0) {
                // The window checked is the four digits ending at i, or fewer at the front. For
                // "100000000", position 4 sees "0000" and adds no GROUP_UNITS[1], while position 8
                // sees "1" and adds GROUP_UNITS[2].
                result.append(GROUP_UNITS[position / 4])
            }
        }
        if (result.isNotEmpty()) {
            result.append("元")
        } else if (cents == 0) {
            result.append(DIGITS[0]).append("元")
        }
        if (cents == 0) {
            result.append("整")
        } else {
            if (jiao != 0) {
                result.append(DIGITS[jiao]).append("角")
            } else if (result.isNotEmpty()) {
                // Example "10.05": cents is 5, so jiao is 0 and a zero goes between the integer
                // part and the fen. "0.05" writes only the fen.
                result.append(DIGITS[0])
            }
            if (fen != 0) result.append(DIGITS[fen]).append("分")
        }
        return sign + result
    }
}
