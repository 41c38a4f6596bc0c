/*
 * Reads a birthday in milliseconds through the default Calendar, so its time zone decides month
 * and day, and returns the zodiac sign or the age in whole years.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.utils

import java.util.Calendar

/**
 *    desc   : 由生日算年龄和星座
 */
object BirthdayUtils {

    /** 每月中换星座的日子 (1 月 20 日起是水瓶座 ...) */
    private val SIGN_START_DAYS = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)
    /**
     * Thirteen entries: index month gives the sign before that month's start day, and index month
     * + 1 the sign from that day on. The sign at both ends is the same, so late December wraps to
     * it.
     */
    private val SIGNS = arrayOf(
        "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
        "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"
    )

    /**
     * 星座 (按本地时区的月、日)
     */
    fun getZodiacSign(birthdayMillis: Long): String {
        val birthday = Calendar.getInstance().apply { timeInMillis = birthdayMillis }
        val month = birthday.get(Calendar.MONTH)
        val day = birthday.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based. For the 25th of the third month, month is 2 and the start
        // day is 21; 25 is not below 21, so SIGNS[3] is returned.
        return if (day < SIGN_START_DAYS[month]) SIGNS[month] else SIGNS[month + 1]
    }

    /**
     * 周岁: 今年还没过生日就少一岁; 未来的日子得 0
     */
    fun getAge(birthdayMillis: Long): Int {
        val birthday = Calendar.getInstance().apply { timeInMillis = birthdayMillis }
        val today = Calendar.getInstance()
        var age = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR)
        val month = today.get(Calendar.MONTH) - birthday.get(Calendar.MONTH)
        // A birthday month still to come, or the same month with an earlier day today, means no
        // birthday yet this year. Born in month 7 and today in month 4 of a year 24 later gives 24
        // - 1 = 23.
        if (month < 0 || month == 0 && today.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH)) {
            age--
        }
        // A birthday in the future gives a negative count, which becomes 0.
        return maxOf(age, 0)
    }
}
