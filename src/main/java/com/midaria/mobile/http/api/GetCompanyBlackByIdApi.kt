/*
 * Request for api/query/getCompanyBlackById; setId chains and accepts null, which leaves the id
 * unset.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

/**
 *    desc   : 获取一条公司举报的详情
 */
class GetCompanyBlackByIdApi : IRequestApi {
    override fun getApi(): String = "api/query/getCompanyBlackById"

    private var id: String? = null

    fun setId(id: String?): GetCompanyBlackByIdApi {
        this.id = id
        return this
    }
}
