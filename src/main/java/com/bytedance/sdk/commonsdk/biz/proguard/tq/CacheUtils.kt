/*
 * Measures and clears the app's internal cache directory, and also the external cache directory
 * when external storage is mounted. getTotalCacheSize sums both trees through the recursive
 * getFolderSize and turns the byte count into a short string with a unit. clearCache walks the
 * same two roots with deleteRecursive, which also deletes the cache directories themselves once
 * their contents are gone.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tq

import android.content.Context
import android.os.Environment
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

object CacheUtils {

    fun getTotalCacheSize(context: Context): String {
        var cacheSize = getFolderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += getFolderSize(context.externalCacheDir)
        }
        return formatSize(cacheSize.toDouble())
    }

    /**
     * 采用使用递归，计算文件夹中的大小
     *
     * @return 文件夹的总大小
     */
    fun getFolderSize(file: File?): Long {
        // A null file makes the !! below throw. The exception is reported and 0 is returned.
        var size: Long = 0
        try {
            // listFiles returns null for a plain file, so passing a file rather than a directory
            // gives 0, not its length.
            val fileList: Array<File> = file!!.listFiles() ?: return 0
            //依次获取文件或者文件夹大小，进而进行累加，若为文件夹，则递归计算其内容的总大小
            for (aFileList in fileList) {
                size = if (aFileList.isDirectory) {
                    size + getFolderSize(aFileList)
                } else {
                    size + aFileList.length()
                }
            }
        } catch (e: Exception) {
            // Any failure partway through is reported to crash reporting, and the sum gathered so
            // far is returned.
            CrashReport.postCatchedException(e)
        }
        return size
    }

    /**
     * 使用递归，清理文件夹
     *
     * @param dir 需要递归删除的文件或者文件夹
     */
    private fun deleteRecursive(dir: File?): Boolean {
        if (dir == null) {
            return false
        }
        if (!dir.isDirectory) {
            return dir.delete()
        }
        // If the listing fails, nothing is deleted and false is returned.
        val childrens: Array<String> = dir.list() ?: return false
        //递归删除目录下的所有文件
        for (children in childrens) {
            // The children's results are ignored. If one child survives, the directory stays
            // non-empty and the final delete returns false.
            deleteRecursive(File(dir, children))
        }
        return dir.delete()
    }

    /**
     * 通过递归删除 缓存文件夹下的文件
     */
    fun clearCache(context: Context) {
        deleteRecursive(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteRecursive(context.externalCacheDir)
        }
    }

    /*转换文件大小*/
    private fun formatSize(size: Double): String {
        // Each step divides by 1024 and stops at the first unit under 1. Example: 1,572,864 bytes
        // is 1536 KB, then 1.5 MB, which gives "1.50M". Anything under 1024 bytes shows "0K".
        // Values are rounded half-up to two decimals.
        val kiloByte = size / 1024
        if (kiloByte < 1) {
            return "0K"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            val result = BigDecimal(kiloByte)
            return result.setScale(2, RoundingMode.HALF_UP)
                .toPlainString() + "K"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            val result = BigDecimal(megaByte)
            return result.setScale(2, RoundingMode.HALF_UP)
                .toPlainString() + "M"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            val result = BigDecimal(gigaByte)
            return result.setScale(2, RoundingMode.HALF_UP)
                .toPlainString() + "GB"
        }
        val result = BigDecimal(teraBytes)
        return result.setScale(2, RoundingMode.HALF_UP)
            .toPlainString() + "TB"
    }

}
