/*
 * Keeps the login token and user info in memory and saves both as JSON in the USER_DATA store
 * through SpUtils. loadToken restores the token and cached user info. saveToken and updateUserInfo
 * write through to storage. clear resets memory, calls SpUtils.clear for the stored data and posts
 * an "upDateUserInfo" event.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tq

import com.bytedance.sdk.commonsdk.biz.proguard.util.GsonUtils
import com.bytedance.sdk.commonsdk.biz.proguard.util.SpUtils
import com.bytedance.sdk.commonsdk.biz.proguard.vh.EventBus
import com.midaria.mobile.http.api.LoginApi
import com.midaria.mobile.http.api.UserInfoApi

object UserSession {

    var token: LoginApi.TokenResult? = null

    /**
     * 默认仅校验本地 token 是否存在
     */
    var loggedIn: Boolean = false
    var userInfo: UserInfoApi.UserInfoDto? = null
    private const val USER_DATA_KEY = "USER_DATA"
    private const val TOKEN_KEY = "TOKEN"
    private const val SP_USER_INFO_KEY = "SP_USER_INFO"

    fun loadToken() {
        val tokenString = SpUtils.getString(USER_DATA_KEY, TOKEN_KEY)
        if (tokenString.isNullOrEmpty()) {
            loggedIn = false
        } else {
            // If the stored JSON parses to null, the !! throws.
            token = GsonUtils.fromJson(tokenString, LoginApi.TokenResult::class.java)!!
            loggedIn = true
            updateUserInfo()
        }
    }

    /**
     * With an argument, the info is stored in memory and saved. Without one, it is reloaded from
     * storage, and the current userInfo stays unchanged if nothing is stored.
     */
    fun updateUserInfo(userInfoDto: UserInfoApi.UserInfoDto? = null) {
        if (userInfoDto != null) {
            userInfo = userInfoDto
            saveUserInfo(userInfoDto)
        } else {
            val data = SpUtils.getString(USER_DATA_KEY, SP_USER_INFO_KEY)
            if (!data.isNullOrEmpty()) {
                userInfo = GsonUtils.fromJson(data, UserInfoApi.UserInfoDto::class.java)
            }
        }
    }

    fun saveToken(tokenResult: LoginApi.TokenResult?) {
        // A null result marks the session logged out but leaves the earlier token in memory and in
        // storage.
        loggedIn = tokenResult != null
        if (tokenResult == null) {
            return
        }
        token = tokenResult
        SpUtils.putString(USER_DATA_KEY, TOKEN_KEY, GsonUtils.toJson(tokenResult))
    }

    fun saveUserInfo(userInfoDto: UserInfoApi.UserInfoDto) {
        SpUtils.putString(USER_DATA_KEY, SP_USER_INFO_KEY, GsonUtils.toJson(userInfoDto))
    }

    fun clear() {
        token = null
        userInfo = null
        loggedIn = false
        SpUtils.clear(USER_DATA_KEY)
        SpUtils.clear(TOKEN_KEY)
        EventBus.post("upDateUserInfo")
    }
}
