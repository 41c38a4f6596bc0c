/*
 * Wraps SharedPreferences for one-call reads and writes: every method looks up the named file in
 * private mode on the application held by AppHolder, and nothing is cached here. Each write opens
 * its own editor, changes one key or clears the file, and hands the editor to EditorApplier, so
 * several puts are separate saves, not one batch.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.AppHolder
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object SpUtils {

    /**
     * The result is nullable because the platform getter is; a missing key yields defaultValue,
     * which is an empty string unless one is given.
     */
    fun getString(fileName: String, key: String, defaultValue: String = ""): String? {
        return AppHolder.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE)
            .getString(key, defaultValue)
    }

    fun putString(fileName: String, key: String, content: String) {
        val editor = AppHolder.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE)
            .edit()
        editor.putString(key, content)
        EditorApplier.apply(editor)
    }

    /**
     * The -1 default cannot be told apart from a stored -1. Use contains when the difference
     * matters; the float and long getters work the same way.
     */
    fun getInt(fileName: String, key: String, defaultValue: Int = -1): Int =
        AppHolder.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE)
        .getInt(key, defaultValue)


    fun putInt(fileName: String, key: String, content: Int) {
        val editor = AppHolder.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE)
            .edit()
        editor.putInt(key, content)
        EditorApplier.apply(editor)
    }

    fun getBoolean(fileName: String, key: String, defaultValue: Boolean = false): Boolean =
        AppHolder.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE)
        .getBoolean(key, defaultValue)


    fun putBoolean(fileName: String, key: String, content: Boolean) {
        val editor = AppHolder.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE)
            .edit()
        editor.putBoolean(key, content)
        EditorApplier.apply(editor)
    }

    fun getFloat(fileName: String, key: String, defaultValue: Float = -1f): Float =
        AppHolder.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE)
        .getFloat(key, defaultValue)


    fun putFloat(fileName: String, key: String, content: Float) {
        val editor = AppHolder.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE)
            .edit()
        editor.putFloat(key, content)
        EditorApplier.apply(editor)
    }

    fun getLong(fileName: String, key: String, defaultValue: Long = -1): Long =
        AppHolder.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE)
        .getLong(key, defaultValue)


    fun putLong(fileName: String, key: String, content: Long) {
        val editor = AppHolder.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE)
            .edit()
        editor.putLong(key, content)
        EditorApplier.apply(editor)
    }

    /**
     * Returns every stored entry of the file keyed by name, with values of whatever type they were
     * saved as.
     */
    fun getAll(fileName: String): MutableMap<String, *> =
        AppHolder.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE)
        .all

    /**
     * An absent key leaves the stored data unchanged, though the editor is still passed to
     * EditorApplier.
     */
    fun remove(fileName: String, key: String?) {
        val editor = AppHolder.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE)
            .edit()
        editor.remove(key)
        EditorApplier.apply(editor)
    }

    fun clear(fileName: String) {
        val editor = AppHolder.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE)
            .edit()
        editor.clear()
        EditorApplier.apply(editor)
    }

    /**
     * Reports whether the key is present, whatever type its value was stored as.
     */
    fun contains(fileName: String, key: String?): Boolean =
        AppHolder.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE)
        .contains(key)

    // Uses apply() when available, otherwise falls back to commit()
    private object EditorApplier {

        // Looked up once when EditorApplier is first used, so the reflection cost is paid a single
        // time for all writes.
        private val applyMethod: Method? = findApplyMethod()

        // Returns null when the Editor class has no public no-argument apply method, which sends
        // every write to commit.
        private fun findApplyMethod(): Method? {
            return try {
                SharedPreferences.Editor::class.java.getMethod("apply")
            } catch (e: NoSuchMethodException) {
                null
            }
        }

        // Invokes apply reflectively when it was found and returns at once; if invocation throws
        // one of the three caught reflection exceptions, control falls through to commit so the
        // edit is still attempted.
        fun apply(editor: SharedPreferences.Editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor)
                    return
                }
            } catch (e: IllegalArgumentException) {
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            }
            // Reached only when apply is missing or failed; commit writes synchronously on the
            // calling thread and its boolean result is ignored.
            editor.commit()
        }
    }
}
