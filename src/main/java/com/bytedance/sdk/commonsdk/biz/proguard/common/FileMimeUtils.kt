/*
 * Guesses a MIME type from the file name's extension alone, falling back to
 * application/octet-stream when the extension is unknown.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.common

import java.io.File
import java.net.URLConnection

/**
 * 文件的 MIME 类型 (写入媒体库时用), 按文件扩展名判断
 */
object FileMimeUtils {

    @JvmStatic
    fun getMimeType(file: File): String {
        return URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
    }
}
