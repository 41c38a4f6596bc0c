/*
 * Request for api/daily/fishingCalendar; it sends no parameters at all.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

/**
 *    desc   : 摸鱼日历: 今天的图片地址
 */
class GetFishingCalendarApi : IRequestApi {

    override fun getApi(): String = "api/daily/fishingCalendar"
}
