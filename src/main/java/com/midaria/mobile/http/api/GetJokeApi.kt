/*
 * Request for api/daily/joke; it sends no parameters at all.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

/**
 *    desc   : 笑话: 今天的图片地址
 */
class GetJokeApi : IRequestApi {

    override fun getApi(): String = "api/daily/joke"
}
