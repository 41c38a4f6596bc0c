/*
 * Converts text to and from Base64 through UTF-8 bytes with Android's Base64 using DEFAULT flags;
 * blank input, whether empty or whitespace-only, returns an empty string without any conversion.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util

import android.util.Base64

/**
 * Base64工具类
 */
object Base64Utils {

    /**
     * 编码
     */
    fun base64Encode(str: String): String {
        if (str.isBlank()) return ""
        val bytes = str.toByteArray(Charsets.UTF_8)
        return String(Base64.encode(bytes, Base64.DEFAULT))
    }

    /**
     * 解码
     */
    fun base64Decode(str: String): String {
        if (str.isBlank()) return ""
        val bytes = str.toByteArray(Charsets.UTF_8)
        return String(Base64.decode(bytes, Base64.DEFAULT))
    }
}
