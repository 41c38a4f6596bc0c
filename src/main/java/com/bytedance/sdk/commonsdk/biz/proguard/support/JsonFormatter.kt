/*
 * Turns objects or JSON text into indented JSON using one shared pretty-printing Gson instance.
 * Null input, or any serialization or parse failure, gives an empty string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.support

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

object JsonFormatter {
    private val gson = GsonBuilder().setPrettyPrinting().create()

    fun toJson(obj: Any?): String {
        if (obj == null) {
            return ""
        }

        return try {
            (gson.toJson(obj))
        } catch (e: Exception) {
            ""
        }
    }

    fun formatJson(json: String?): String {
        if (json == null) {
            return ""
        }
        return try {
            // Parsing and then reserializing turns compact text into the indented form.
            gson.toJson(JsonParser().parse(json))
        } catch (e: Exception) {
            ""
        }
    }
}
