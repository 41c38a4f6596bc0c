/*
 * A Timber debug tree that tags each log line with the caller's file name and line number in
 * parentheses, and shortens the tag only on releases before Android O.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.appinfo

import android.os.Build
import timber.log.Timber

class TagFormatter : Timber.DebugTree() {

    companion object {
        /**
         * Maximum log tag length; longer tags are truncated below Android O.
         */
        const val MAX_TAG_LENGTH = 23
    }

    override fun createStackElementTag(element: StackTraceElement): String {
        val tag = "(${element.fileName}:${element.lineNumber})"
        // Example: "(MainActivity.kt:42)" is 20 characters, so it passes unchanged on every
        // release.
        return if (tag.length <= MAX_TAG_LENGTH || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            tag
        } else {
            tag.substring(0, MAX_TAG_LENGTH)
        }
    }

}
