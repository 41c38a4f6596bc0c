/*
 * Wraps a WeChat OpenSDK BaseResp response in a single data class value.
 */
package com.midaria.mobile.http.model

import com.tencent.mm.opensdk.modelbase.BaseResp

data class WxPayMsg(
    val resp:BaseResp
)
