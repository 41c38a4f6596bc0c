/*
 * Static string helpers live in one Kotlin object: null-tolerant checks, first-character case
 * changes and random string builders. The case helpers go through lowercaseFirstMatch and
 * uppercaseFirstMatch, which rewrite the first occurrence of a slice using the default locale.
 * randomAlphanumeric draws from a shared list that populateCharList fills, so init must run before
 * it. randomChineseChars needs no setup.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util

import java.util.Locale
import java.util.Random

object StringUtils {

    fun containsText(str1: String?, str2: String?): Boolean{
        return if(str1 == null) false else str1.contains(str2!!)
    }

    fun equalsIgnoreCase(str1: String?, str2: String?): Boolean{
        return str1 != null && str1.equals(str2, true)
    }

    fun lowerFirstChar(str: String): String? {
        return if (str.isEmpty()) str else lowercaseFirstMatch(str, 0, 1)
    }

    fun upperFirstChar(str: String): String? {
        return if (str.isEmpty()) str else uppercaseFirstMatch(str, 0, 1)
    }

    // Picks characters from the CJK Unified Ideographs range U+4E00..U+9FA5
    fun randomChineseChars(count: Int): String{
        if(count <= 0) return ""
        val sb = StringBuffer()
        for(i in 0 until count){
            // Math.random() is in [0, 1), so the offset spans 0 to 20901 and the code point lands
            // in 0x4E00..0x9FA5 inclusive.
            val rand = (Math.random() * (0x9FA5 - 0x4E00 + 1)).toInt() + 0x4E00
            sb.append(rand.toChar())
        }
        return sb.toString()
    }

    private var alphanumericList: ArrayList<String> = ArrayList()
    private var random = Random()

    // Requires init() to have filled the character list first
    fun randomAlphanumeric(count: Int): String {
        if(count <= 0) return ""
        val sb = StringBuffer()
        for(i in 0 until count){
            // With an empty list, nextInt(0) throws IllegalArgumentException, which is why init
            // must run first.
            val randomIndex = random.nextInt(alphanumericList.size)
            sb.append(alphanumericList[randomIndex])
        }
        return sb.toString()
    }

    fun init() {
        populateCharList()
    }
    /**
     * Each call appends 62 entries (26 lowercase, 26 uppercase, 10 digits); a second call
     * duplicates every entry equally, so the draw odds stay the same.
     */
    fun populateCharList() {
        for (i in 'a'.code..'z'.code) {
            alphanumericList.add(i.toChar().toString() + "")
        }
        for (i in 'A'.code..'Z'.code) {
            alphanumericList.add(i.toChar().toString() + "")
        }
        for (i in 0..9) {
            alphanumericList.add(i.toString() + "")
        }
    }

    fun isBlankOrNull(content: String?): Boolean{
        return content == null || content.isBlank()
    }

    fun isEmptyOrNull(content: String?): Boolean{
        return content == null || content.isEmpty()
    }

    fun replaceText(str: String, oldStr: String, newStr: String): String{
        return str.replace(oldStr, newStr)
    }



    fun lowercaseFirstMatch(str: String, startIndex: Int, endIndex: Int): String? {
        // Replaces the first literal occurrence of the slice; with 0 and 1, as lowerFirstChar
        // passes, that occurrence is at index 0, so "Name" becomes "name".
        return str.replaceFirst(str.substring(startIndex, endIndex), str.substring(startIndex, endIndex).lowercase(Locale.getDefault()))
    }

    fun uppercaseFirstMatch(str: String, startIndex: Int, endIndex: Int): String? {
        return str.replaceFirst(str.substring(startIndex, endIndex), str.substring(startIndex, endIndex).uppercase(Locale.getDefault()))
    }

}
