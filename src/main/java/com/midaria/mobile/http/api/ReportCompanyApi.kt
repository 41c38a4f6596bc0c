/*
 * Request for api/query/reportCompany, carrying the company's name and number, the report type,
 * the reason and the image addresses.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

/**
 *    desc   : 举报公司
 */
class ReportCompanyApi : IRequestApi {
    var companyName: String? = null
    var companyNumber: String? = null
    var reportType: String? = null
    var reportReason: String? = null

    /** 逗号分隔的图片地址 */
    var images: String? = null

    override fun getApi(): String = "api/query/reportCompany"
}
