/*
 * Request for api/portraitAnime/getCount; it sends no parameters at all.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

/**
 * 人像动漫化: 今天剩余的次数
 */
class GetPortraitAnimeCountApi : IRequestApi {

    override fun getApi(): String = "api/portraitAnime/getCount"
}
