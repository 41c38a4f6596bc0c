/*
 * Checks characters against the XML 1.0 Char ranges, one UTF-16 unit at a time, and reports
 * whether a string holds any character outside them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util

/**
 * XML字符有效性检查工具
 */
object XmlCharUtils {

    /**
     * 判断单个字符是否为有效字符
     */
    fun isValidChar(codePoint: Char): Boolean {
        val code = codePoint.code
        // Surrogate units 0xD800 to 0xDFFF match no range, so they count as invalid, as does
        // control code 0x01.
        return code == 0x9 ||   // 水平制表符
                code == 0xA ||  // 换行
                code == 0xD ||  // 回车
                (codePoint in '\u0020'..'\uD7FF') ||    // 空格及基本BMP
                (codePoint in '\uE000'..'\uFFFD') ||
                (code in 0x10000..0x10FFFF) // 辅助平面
    }

    /**
     * 判断字符串是否存在无效字符
     */
    fun containsInvalidChar(source: String): Boolean {
        for (c in source) {
            if (!isValidChar(c)) {
                return true
            }
        }
        return false
    }
}
