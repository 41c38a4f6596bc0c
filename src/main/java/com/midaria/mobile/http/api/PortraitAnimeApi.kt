/*
 * Request for api/portraitAnime/generate sending imgUrl; PortraitAnimeDto carries back the address
 * of the generated image.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

/**
 * 人像动漫化: 上传后的人像地址 -> 生成的动漫图地址
 */
class PortraitAnimeApi : IRequestApi {

    var imgUrl: String? = null

    override fun getApi(): String = "api/portraitAnime/generate"

    data class PortraitAnimeDto(
        var imageUrl: String? = null
    )
}
