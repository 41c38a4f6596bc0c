/*
 * Request for api/daily/touchingTheFishDaily; it sends no parameters at all.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

/**
 *    desc   : 摸鱼日报: 今天的图片地址
 */
class GetTouchingTheFishDailyApi : IRequestApi {

    override fun getApi(): String = "api/daily/touchingTheFishDaily"
}
