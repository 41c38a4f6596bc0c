/*
 * Request with no parameters whose getApi points at the training-text endpoint.
 */
package com.midaria.mobile.http.api

import com.hjq.http.config.IRequestApi

class GetTheTrainingTextApi : IRequestApi {
    override fun getApi(): String {
        return "api/ai/getTheTrainingText"
    }
}
