/*
 * Converts between text and Morse using one table and its inverse, which is built once by swapping
 * keys and values. The codes are all distinct, so no letter is lost in the swap.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.common

/**
 *    desc   : 摩尔斯电码编解码: 字母、数字、空格; 字符间用空格分隔, 单词间用 " / " 分隔
 */
object MorseCodec {

    private val CODES = mapOf(
        'A' to ".-", 'B' to "-...", 'C' to "-.-.", 'D' to "-..", 'E' to ".", 'F' to "..-.",
        'G' to "--.", 'H' to "....", 'I' to "..", 'J' to ".---", 'K' to "-.-", 'L' to ".-..",
        'M' to "--", 'N' to "-.", 'O' to "---", 'P' to ".--.", 'Q' to "--.-", 'R' to ".-.",
        'S' to "...", 'T' to "-", 'U' to "..-", 'V' to "...-", 'W' to ".--", 'X' to "-..-",
        'Y' to "-.--", 'Z' to "--..",
        '0' to "-----", '1' to ".----", '2' to "..---", '3' to "...--", '4' to "....-",
        '5' to ".....", '6' to "-....", '7' to "--...", '8' to "---..", '9' to "----."
    )

    private val LETTERS = CODES.entries.associate { (letter, code) -> code to letter }

    /**
     * 文本 -> 摩尔斯电码 (不区分大小写; 表外的字符原样保留)
     */
    fun encode(text: String): String {
        // Example: "Hi 5" gives ".... .. / ....."; empty or blank text gives an empty string.
        return text.trim().split(Regex("\\s+")).joinToString(" / ") { word ->
            word.map { CODES[it.uppercaseChar()] ?: it.toString() }.joinToString(" ")
        }
    }

    /**
     * 摩尔斯电码 -> 文本 (大写; 认不出的码原样保留)
     */
    fun decode(code: String): String {
        // Splitting on "/" with any spaces around it gives the words, and inner whitespace runs
        // give the codes, so ".... .. / ....." decodes to "HI 5".
        return code.trim().split(Regex("\\s*/\\s*")).joinToString(" ") { word ->
            word.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
                .joinToString("") { LETTERS[it]?.toString() ?: it }
        }
    }
}
