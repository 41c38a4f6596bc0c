/*
 * Reports free space and storage paths; the external mount state and root path are read once on
 * first use of the object, so later changes show only through setExternalMounted.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util

import android.os.Environment
import android.os.StatFs
import com.yl.lib.privacy_proxy.PrivacyProxyCall
import java.io.File

/**
 * 数据存储帮助类
 */

object StorageUtils {

    private var externalMounted = false

    private val externalRootPath: String

    init {
        externalMounted =
            Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
        externalRootPath = "${PrivacyProxyCall.Proxy.getExternalStorageDirectory().absolutePath}${File.separator}"
    }

    /**
     * 获取存储卡的可用容量
     * @param filePath
     * */
    fun getAvailableSize(filePath: String): Long {
        // The root carries a trailing separator, so "/storage/emulated/01/x" does not match root
        // "/storage/emulated/0/"; paths outside it are measured on the data partition.
        val basePath: String = if (filePath.startsWith(externalRootPath)) {//外置存储区
            externalRootPath
        } else {//内置存储区
            Environment.getDataDirectory().absolutePath
        }
        val stat = StatFs(basePath)
        // Four blocks are held back: with 4096-byte blocks and 1000 free, the result is 996 × 4096
        // = 4,079,616 bytes, and fewer than four free blocks gives a negative value.
        val availableBlocks = stat.availableBlocks.toLong() - 4
        return stat.blockSize * availableBlocks
    }

    /**
     * 获取系统存储路径
     * @return  ：/system
     */
    fun getRootPath(): String {
        return Environment.getRootDirectory().absolutePath
    }

    /**
     * 获取SD卡可用容量（字节）
     */
    fun getExternalAvailableSize(): Long {
        return if (externalMounted) {
            val stat = StatFs(externalRootPath)
            val availableBlocks = stat.availableBlocks.toLong() - 4
            stat.blockSize * availableBlocks
        } else {
            0L
        }
    }

    /**
     * 获取外置存储根路径
     */
    fun getExternalRootPath(): String {
        return externalRootPath
    }

    fun isExternalMounted(): Boolean {
        return externalMounted
    }

    fun setExternalMounted(externalMounted: Boolean) {
        this.externalMounted = externalMounted
    }
}
