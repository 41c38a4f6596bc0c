/*
 * Ad listener that logs a failed ad request's code and message and passes the call on to an
 * optional delegate. It overrides only this callback.
 */
package com.hjq.demo.drama.listener

import com.bytedance.sdk.commonsdk.biz.proguard.support.DemoLogger
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener

/**
 * 短剧广告监听封装
 */
class DramaAdListener(private val delegate: IDJXAdListener? = null) : IDJXAdListener() {

    override fun onDJXAdRequestFail(code: Int, msg: String?, map: Map<String, Any>?) {
        DemoLogger.debug("onDJXAdRequestFail: $code, $msg")
        // With no delegate the failure is only logged.
        delegate?.onDJXAdRequestFail(code, msg, map)
    }
}
