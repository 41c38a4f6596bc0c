/*
 * Wraps the library's default parsing. A parsed HttpData whose isSuccess is false is thrown as a
 * ResultException carrying its msg, so it reaches the failure callback instead of success.
 */
package com.midaria.mobile.http.model

import com.hjq.http.config.DefaultRequestHandler
import com.hjq.http.config.IRequestApi
import com.hjq.http.exception.ResultException
import okhttp3.Response
import java.lang.reflect.Type

/**
 *    desc   : 请求结果处理: 信封 code 不为 200 时按失败回调
 */
class RequestHandler : DefaultRequestHandler() {

    override fun requestSucceed(api: IRequestApi, response: Response, type: Type): Any? {
        val result = super.requestSucceed(api, response, type)
        // Results of any other type pass through untouched.
        if (result is HttpData<*> && !result.isSuccess) {
            throw ResultException(result.msg, result)
        }
        return result
    }
}
