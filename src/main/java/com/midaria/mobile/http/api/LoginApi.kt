/*
 * Request for api/user/login with phone and password; TokenResult is the response shape that holds
 * the token.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

/**
 *    desc   : 用户登录
 */
class LoginApi : IRequestApi {

    /** 手机号 */
    var phone: String? = null

    /** 登录密码 */
    var password: String? = null

    override fun getApi(): String = "api/user/login"

    data class TokenResult(
        val token: String = ""
    )
}
