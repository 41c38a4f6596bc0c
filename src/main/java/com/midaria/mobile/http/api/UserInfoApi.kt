/*
 * Request for api/user/getUserInfo with no parameters; UserInfoDto is the returned profile, in
 * which nickname and avatar may be null.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

/**
 *    desc   : 获取用户信息
 */
class UserInfoApi : IRequestApi {

    override fun getApi(): String = "api/user/getUserInfo"

    data class UserInfoDto(
        val userId: String = "",
        val phone: String = "",
        val nickName: String? = null,
        val avatar: String? = null
    )
}
