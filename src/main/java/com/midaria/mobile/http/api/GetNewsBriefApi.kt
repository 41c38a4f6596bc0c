/*
 * Request for api/daily/newsBrief; it sends no parameters at all.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

/**
 *    desc   : 新闻简报: 今天的图片地址
 */
class GetNewsBriefApi : IRequestApi {

    override fun getApi(): String = "api/daily/newsBrief"
}
