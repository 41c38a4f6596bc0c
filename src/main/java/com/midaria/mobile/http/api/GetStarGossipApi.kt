/*
 * Request for api/daily/starGossip; it sends no parameters at all.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

/**
 *    desc   : 明星八卦: 今天的图片地址
 */
class GetStarGossipApi : IRequestApi {

    override fun getApi(): String = "api/daily/starGossip"
}
