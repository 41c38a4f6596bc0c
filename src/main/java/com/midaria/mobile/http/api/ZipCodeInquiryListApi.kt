/*
 * Request for api/query/getZipCodeList with a city keyword and a page number; each result is a
 * ZipCodeDto holding an address and its zip code.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

/**
 *    desc   : 按城市名称分页查询地址与邮编
 */
class ZipCodeInquiryListApi : IRequestApi {
    override fun getApi(): String = "api/query/getZipCodeList"

    /** 城市名称 */
    private var keyword: String? = null

    /** 页码, 从 1 开始 */
    private var page: Int = 1

    fun setKeyword(keyword: String?): ZipCodeInquiryListApi {
        this.keyword = keyword
        return this
    }

    /**
     * Left unset, page stays 1; both setters return this, so calls chain.
     */
    fun setPage(page: Int): ZipCodeInquiryListApi {
        this.page = page
        return this
    }

    data class ZipCodeDto(
        var addressName: String? = null,
        var zipCode: String? = null
    )
}
