/*
 * Request for api/user/verifyCode, carrying the phone number and the code.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

/**
 *    desc   : 校验短信验证码
 */
class VerifyCodeApi : IRequestApi {
    override fun getApi(): String {
        return "api/user/verifyCode"
    }

    /** 手机号 */
    private var phone: String? = null

    /** 验证码 */
    private var code: String? = null

    /**
     * Both setters return this and take non-null strings, so the request chains as
     * setPhone(...).setCode(...).
     */
    fun setPhone(phone: String): VerifyCodeApi {
        this.phone = phone
        return this
    }

    fun setCode(code: String): VerifyCodeApi {
        this.code = code
        return this
    }
}
