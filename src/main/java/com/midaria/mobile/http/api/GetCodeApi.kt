/*
 * Request for api/user/getCode, carrying the phone number and the purpose type.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

/**
 *    desc   : 获取短信验证码
 */
class GetCodeApi : IRequestApi {
    override fun getApi(): String {
        return "api/user/getCode"
    }

    /** 手机号 */
    private var phone: String? = null

    /** 验证码用途 (3: 重置密码) */
    private var type: Int? = null

    /**
     * The setters return this, so a request is built in one chain such as
     * setPhone(...).setType(3).
     */
    fun setPhone(phone: String): GetCodeApi {
        this.phone = phone
        return this
    }

    fun setType(type: Int): GetCodeApi {
        this.type = type
        return this
    }
}
