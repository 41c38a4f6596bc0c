/*
 * Serializes objects to JSON and parses JSON into a given class through one shared Gson instance.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util

import com.google.gson.Gson

object GsonUtils {
    val gson = Gson()

    fun toJson(`object`: Any): String {
        return gson.toJson(`object`)
    }

    fun <T> fromJson(json: String?, type: Class<T>): T? {
        return gson.fromJson(json, type)
    }

}
