/*
 * Compresses each picked image for the picture picker and reports it through the callback, keyed
 * by the URI string, with the new path or null. compress reads the size with a bounds-only decode,
 * then picks a power-of-two sample from that size. It decodes again from a fresh stream, because
 * the first one has been consumed, and writes the bitmap at quality 80 to a time-named file in the
 * cache directory.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import java.io.FileOutputStream

/**
 * 相册选择器的压缩引擎: 图片缩到长边不超过 1280 并存为 JPEG; 读不出的文件保持原样
 */
class PictureCompressEngine : CompressFileEngine {

    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        for (uri in source) {
            val key = uri.toString()
            val compressed = try {
                compress(context, uri)
            } catch (e: Exception) {
                // Any failure while reading or writing yields null for that URI instead of ending
                // the loop.
                null
            }
            call?.onCallback(key, compressed)
        }
    }

    private fun compress(context: Context, uri: Uri): String? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null
        }
        var sample = 1
        // Example: for 4000 by 3000 the long side drops from 4000 to 2000 and then to 1000, so
        // sample ends at 4.
        while (maxOf(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2
        }
        val bitmap = context.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: return null
        val file = File(context.cacheDir, "compress_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return file.absolutePath
    }
}
