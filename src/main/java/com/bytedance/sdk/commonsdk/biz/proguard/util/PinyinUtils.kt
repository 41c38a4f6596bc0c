/*
 * Turns Chinese text into lowercase pinyin without tone marks through pinyin4j. toPinyinInitials
 * keeps ASCII characters and replaces each other character with the first letter of its first
 * reading, then strips non-word characters. toPinyin spells out the full first reading for
 * characters in the basic CJK range and copies everything else.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination

object PinyinUtils {

    /**
     * 获取汉字串拼音首字母
     */
    fun toPinyinInitials(chinese: String): String {
        val pinyinBuilder = StringBuffer()
        val textArray = chinese.toCharArray()
        val format = HanyuPinyinOutputFormat()
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE)
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE)
        for (tChar in textArray) {
            // Characters up to code 128 pass through; others with no pinyin reading return null
            // and are dropped, so "中国-abc" ends as "zgabc" after the filter below.
            if (tChar.toInt() <= 128) {
                pinyinBuilder.append(tChar)
            } else {
                try {
                    val pinyinArray = PinyinHelper.toHanyuPinyinStringArray(tChar, format)
                    if (pinyinArray != null) {
                        pinyinBuilder.append(pinyinArray[0][0])
                    }
                } catch (e: BadHanyuPinyinOutputFormatCombination) {
                    e.printStackTrace()
                }

            }
        }

        val pinyinString = pinyinBuilder.toString()
        //过滤所有非字母数字
        var replacedString = pinyinString.replace(Regex("\\W"), "")
        return replacedString.trim { it <= ' ' }
    }

    /**
     * 汉字转换为汉语拼音
     * 1.如果不是汉字则保持原（中英文可混合）
     */
    fun toPinyin(inputString: String): String {
        val format = HanyuPinyinOutputFormat()
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE)
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE)
        format.setVCharType(HanyuPinyinVCharType.WITH_V)
        val newString = inputString.trim { it <= ' ' }
        val textArray = newString.toCharArray()
        var result: String = ""
        try {
            // Syllables are joined with no separator and ü is written as v, so "北京a" gives
            // "beijinga"; a format exception stops the loop and returns what was built so far.
            textArray.forEach {
                val char = "$it"
                if (char.matches(Regex("[\\u4E00-\\u9FA5]+")))
                    result += PinyinHelper.toHanyuPinyinStringArray(it, format)[0]
                else
                    result += it.toString()
            }
        } catch (e: BadHanyuPinyinOutputFormatCombination) {
            e.printStackTrace()
        }

        return result
    }
}
