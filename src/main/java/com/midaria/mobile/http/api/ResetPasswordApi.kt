/*
 * Request for api/user/resetPassword, carrying the phone number, the verification code and the new
 * password.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

/**
 *    desc   : 凭短信验证码重置密码
 */
class ResetPasswordApi : IRequestApi {
    override fun getApi(): String {
        return "api/user/resetPassword"
    }

    /** 手机号 */
    private var phone: String? = null

    /** 验证码 */
    private var code: String? = null

    /** 新密码 */
    private var password: String? = null

    /**
     * Each setter returns this, so the request is built as
     * setPhone(...).setCode(...).setPassword(...); phone and code accept null, but the password
     * does not.
     */
    fun setPhone(phone: String?): ResetPasswordApi {
        this.phone = phone
        return this
    }

    fun setCode(code: String?): ResetPasswordApi {
        this.code = code
        return this
    }

    fun setPassword(password: String): ResetPasswordApi {
        this.password = password
        return this
    }
}
