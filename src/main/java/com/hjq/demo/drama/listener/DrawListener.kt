/*
 * Draw-feed listener that logs each video-play map with a draw prefix and passes it on to an
 * optional delegate.
 */
package com.hjq.demo.drama.listener

import com.bytedance.sdk.commonsdk.biz.proguard.support.DemoLogger
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener

/**
 * 短剧流监听封装
 */
class DrawListener(private val delegate: IDJXDrawListener? = null) : IDJXDrawListener() {

    override fun onDJXVideoPlay(map: Map<String, Any>?) {
        DemoLogger.debug("draw onDJXVideoPlay: $map")
        delegate?.onDJXVideoPlay(map)
    }
}
