/*
 * Watches a content URI for changes. On each change notification it queries external images whose
 * display name contains screenshot, reading only their file-path column through a privacy proxy
 * resolver.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.screenshot

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import com.yl.lib.privacy_proxy.PrivacyProxyResolver

/**
 * 截屏监听工具类
 *
 */

class ScreenshotObserver internal constructor(
    val context: Context,
    val handler: Handler
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        queryScreenshots()
    }

    fun queryScreenshots() {
        val collection: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Images.Media.DATA
        )
        val selection = MediaStore.Images.Media.DISPLAY_NAME + " LIKE ?"
        // The % wildcards on both sides match the word anywhere in the display name, whether at
        // the start, middle or end.
        val selectionArgs: Array<String> = arrayOf("%screenshot%")
        val cursor = PrivacyProxyResolver.Proxy.query(
            context.contentResolver, collection, projection, selection, selectionArgs, null
        )
        if (null != cursor) {
            cursor.close()
        }
    }

}
