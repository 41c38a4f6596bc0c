/*
 * Request for api/daily/starHoroscope; it sends no parameters at all.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

/**
 *    desc   : 星座运势: 今天的图片地址
 */
class GetStarHoroscopeApi : IRequestApi {

    override fun getApi(): String = "api/daily/starHoroscope"
}
