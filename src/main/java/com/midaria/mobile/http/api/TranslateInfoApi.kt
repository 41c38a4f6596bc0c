/*
 * Builds a translation request that names its own host and models the JSON reply. A caller sets
 * the query and languages, computes a signature with buildSign, and passes it to setSign, because
 * buildSign only returns the digest and stores nothing. The salt is drawn once per instance, so a
 * signature built on this object matches the salt it reports. The nested classes use snake_case
 * field names that match the reply's keys.
 */
package com.midaria.mobile.http.api

import com.blankj.utilcode.util.EncryptUtils
import com.bytedance.sdk.commonsdk.biz.proguard.util.Logger
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestHost
import kotlin.random.Random

class TranslateInfoApi : IRequestApi, IRequestHost {

    private val appid: String = "YOUR_APP_ID"


    /**
     * trans_result is nullable, so callers must handle a reply that carries no results.
     */
    data class TranslateRespDto(
        private val error_code: Int,
        private val error_msg: String,
        private val from: String,
        private val to: String,
        private val trans_result: List<TranslateDto>? = null
    ) {
        fun getErrorCode(): Int {
            return error_code
        }

        fun getErrorMsg(): String {
            return error_msg
        }

        fun getFrom(): String {
            return from
        }

        fun getTo(): String {
            return to
        }

        fun getTransResult(): List<TranslateDto>? {
            return trans_result
        }
    }

    data class TranslateDto(
        private val src: String,
        private val dst: String
    ) {
        fun getDst(): String {
            return dst
        }

        fun getSrc(): String {
            return src
        }
    }

    /**
     * Random.nextInt(1, 100) excludes 100, so the salt is a number from 1 to 99 as a string, fixed
     * for this object's lifetime.
     */
    private val salt: String = Random.nextInt(1, 100).toString()

    private var q: String? = null

    private var from: String? = null

    private var to: String? = null
    private var sign: String? = null

    fun getAppid(): String {
        return appid
    }

    fun getFrom(): String? {
        return from
    }

    fun getQ(): String? {
        return q
    }

    fun getSalt(): String {
        return salt
    }

    fun getSign(): String? {
        return sign
    }

    // Lowercase MD5 of appid + query + salt + secret key
    fun buildSign(q: String): String {
        Logger.debug("appid:$appid, text:$q, salt:$salt")
        return EncryptUtils.encryptMD5ToString(appid + q + salt + "YOUR_SECRET_KEY").lowercase()
    }

    fun getTo(): String? {
        return to
    }

    fun setFrom(from: String?) {
        this.from = from
    }

    fun setQ(q: String?) {
        this.q = q
    }

    fun setSign(sign: String?) {
        this.sign = sign
    }

    fun setTo(to: String?) {
        this.to = to
    }

    override fun getApi(): String {
        return "api/trans/vip/translate"
    }

    /**
     * The host ends with a slash and getApi() has none, so they join with exactly one separator.
     */
    override fun getHost(): String {
        // The app.translateHost system property overrides the default host. getProperty returns
        // the given default when the property is unset, so the !! does not throw here.
        return System.getProperty("app.translateHost", "https://fanyi-api.baidu.com/")!!
    }

}
