/*
 * File checks. createDirs returns false for a path without a parent, and true when the parent
 * already is a directory or mkdirs creates it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util

import java.io.File

/**
 * 文件工具
 */
object FileHelper {

    @JvmStatic
    fun exists(file: File): Boolean = file.exists()

    /** 创建文件所在的目录 */
    @JvmStatic
    fun createDirs(file: File): Boolean {
        val dir = file.parentFile ?: return false
        return dir.isDirectory || dir.mkdirs()
    }
}
