/*
 * Request for api/report/addReport; content holds the complaint text.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

/**
 * 投诉: 提交投诉理由
 */
class ReportApi : IRequestApi {

    var content: String? = null

    override fun getApi(): String = "api/report/addReport"
}
