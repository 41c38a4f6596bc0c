/*
 * Uploads one file as the multipart field "file" to the server's upload path and reports whether
 * it succeeded, together with the returned address. filePart reads a content Uri fully into memory
 * or streams a path from disk, and it prefixes the stored name with the lowercase CosType. An
 * unreadable file, a network failure or a reply without a string in data all end in a callback
 * with false and an empty string.
 */
package com.midaria.mobile.utils

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.AppConfig
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.AppHolder
import com.google.gson.JsonParser
import com.hjq.http.EasyConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * 文件上传: 把本地文件 (路径或 content Uri) 上传到服务器的文件存储, 回调 (是否成功, 文件的访问地址)。
 * 回调在主线程。
 */
object CosManager {

    /** 上传文件的用途, 作为存储文件名的前缀 */
    enum class CosType {
        HUMAN_CLONE, VOICE_CLONE, AGENT_AVATAR_IMG, PORTRAIT_ANIME, COMPANY_REPORT
    }

    private const val UPLOAD_PATH = "api/file/upload"

    /**
     * Bound to the main looper, so every callback runs on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * [filePath] 本地文件路径 (String / File) 或 content Uri
     */
    fun uploadFile(filePath: Any, cosType: CosType, callback: (Boolean, String) -> Unit) {
        // Any exception while reading the file, such as an unopenable Uri, is treated like a null
        // part.
        val part = try {
            filePart(filePath, cosType)
        } catch (e: Exception) {
            null
        }
        if (part == null) {
            // Posted even on this early failure, so the callback never runs inside the caller's
            // own call.
            mainHandler.post { callback(false, "") }
            return
        }
        val request = Request.Builder()
            .url(AppConfig.getBaseUrl() + UPLOAD_PATH)
            .post(MultipartBody.Builder().setType(MultipartBody.FORM).addPart(part).build())
            .build()
        EasyConfig.getInstance().client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callback(false, "") }
            }

            override fun onResponse(call: Call, response: Response) {
                // 服务器返回 {"code":200,"msg":...,"data":"文件地址"}
                val url = response.use {
                    try {
                        // A body that is not a JSON object throws, and the catch turns that into a
                        // failure.
                        val json = JsonParser.parseString(it.body?.string() ?: "").asJsonObject
                        val data = json.get("data")
                        // Success needs an HTTP 2xx status, code 200 and a non-null data. A data
                        // that is not a primitive throws in asString and also counts as failure.
                        if (it.isSuccessful && json.get("code")?.asInt == 200 && data != null && !data.isJsonNull) data.asString else null
                    } catch (e: Exception) {
                        null
                    }
                }
                // The url is the empty string whenever the upload failed.
                mainHandler.post { callback(url != null, url ?: "") }
            }
        })
    }

    private fun filePart(filePath: Any, cosType: CosType): MultipartBody.Part? {
        // For example, VOICE_CLONE with the file "a.wav" is stored as "voice_clone_a.wav".
        val prefix = cosType.name.lowercase() + "_"
        return when (filePath) {
            is Uri -> {
                val resolver = AppHolder.getApplication().contentResolver
                // The whole content is read into memory; a null stream makes the upload fail.
                val bytes = resolver.openInputStream(filePath)?.use { it.readBytes() } ?: return null
                // The display name is preferred. The Uri's last path segment, and then "file", are
                // used when it is missing.
                var name = filePath.lastPathSegment ?: "file"
                resolver.query(filePath, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                    if (it.moveToFirst()) name = it.getString(0) ?: name
                }
                MultipartBody.Part.createFormData("file", prefix + name,
                    bytes.toRequestBody(resolver.getType(filePath)?.toMediaTypeOrNull()))
            }
            else -> {
                // Any other argument is turned into a path with toString.
                val file = if (filePath is File) filePath else File(filePath.toString())
                // A missing path or a directory makes the upload fail.
                if (!file.isFile) return null
                MultipartBody.Part.createFormData("file", prefix + file.name, file.asRequestBody(null))
            }
        }
    }
}
