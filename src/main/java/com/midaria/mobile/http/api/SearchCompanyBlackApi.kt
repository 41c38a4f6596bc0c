/*
 * Request for api/query/searchCompanyBlack with a company name keyword and a page number; each
 * matching report comes back as a CompanyBlackDto.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

/**
 *    desc   : 按公司名称分页搜索被举报的公司
 */
class SearchCompanyBlackApi : IRequestApi {
    override fun getApi(): String = "api/query/searchCompanyBlack"

    /** 公司名称 */
    private var keyword: String? = null

    /** 页码, 从 1 开始 */
    private var page: Int = 1

    fun setKeyword(keyword: String?): SearchCompanyBlackApi {
        this.keyword = keyword
        return this
    }

    /**
     * Without a call here the request asks for page 1, so loading more means setting 2, 3 and so
     * on.
     */
    fun setPage(page: Int): SearchCompanyBlackApi {
        this.page = page
        return this
    }

    /** 一条举报; images 为逗号分隔的图片地址 */
    class CompanyBlackDto {
        /**
         * The fields are private with getters only, so callers can read them but nothing here
         * writes them; any field the response does not fill stays null.
         */
        private var id: String? = null
        private var companyName: String? = null
        private var companyNumber: String? = null
        private var userName: String? = null
        private var reportType: String? = null
        private var reportReason: String? = null
        private var images: String? = null

        fun getId(): String? = id
        fun getCompanyName(): String? = companyName
        fun getCompanyNumber(): String? = companyNumber
        fun getUserName(): String? = userName
        fun getReportType(): String? = reportType
        fun getReportReason(): String? = reportReason
        /**
         * Several addresses come joined by commas, so "a.jpg,b.jpg" must be split into two.
         */
        fun getImages(): String? = images
    }
}
