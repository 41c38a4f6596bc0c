/*
 * Request for api/daily/emotionGarden; it sends no parameters at all.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

/**
 *    desc   : 情感花园: 今天的图片地址
 */
class GetEmotionGardenApi : IRequestApi {

    override fun getApi(): String = "api/daily/emotionGarden"
}
