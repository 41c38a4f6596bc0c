/*
 * Reports the size of a package's APK file at sourceDir, divided by 1024 until it is under 1024 or
 * reaches GB, so 1536 bytes gives ("1.50", "KB"). Locale.US keeps the decimal mark a dot.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.common

import android.content.Context
import java.io.File
import java.util.Locale

/**
 *    desc   : 应用安装包信息
 */
object PackageSignatureHelper {

    /** 安装包大小: 数值与单位 (B、KB、MB、GB) */
    fun getAppSize(context: Context, packageName: String): Pair<String, String> {
        val sourceDir = context.packageManager.getApplicationInfo(packageName, 0).sourceDir
        var size = File(sourceDir).length().toDouble()
        val units = arrayOf("B", "KB", "MB", "GB")
        var unit = 0
        while (size >= 1024 && unit < units.size - 1) {
            size /= 1024
            unit++
        }
        return Pair(String.format(Locale.US, "%.2f", size), units[unit])
    }
}
