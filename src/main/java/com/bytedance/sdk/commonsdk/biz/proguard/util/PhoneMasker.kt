/*
 * Masks the middle four digits of an 11-character mobile number, so 13812345678 becomes
 * 138****5678; other lengths return unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util

object PhoneMasker {
    /**
     * 手机号（只支持中国）打码
     * @param  mobile  手机号
     * @return 隐藏手机号中间四位
     */
    fun maskMobile(mobile: String): String {
        if (mobile.isEmpty() || mobile.length != 11) {
            return mobile
        }
        var regex = Regex("(\\d{3})\\d{4}(\\d{4})")
        return regex.replace(mobile, "$1****$2")
    }

}
