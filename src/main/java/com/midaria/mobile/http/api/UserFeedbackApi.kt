/*
 * Request for api/feedback/addFeedback; content holds the feedback text.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

/**
 * 提交用户反馈
 */
class UserFeedbackApi : IRequestApi {

    var content: String? = null

    override fun getApi(): String = "api/feedback/addFeedback"
}
