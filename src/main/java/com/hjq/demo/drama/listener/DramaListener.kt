/*
 * Playback listener that logs each video-play map and passes it on to an optional delegate; with
 * none it only logs.
 */
package com.hjq.demo.drama.listener

import com.bytedance.sdk.commonsdk.biz.proguard.support.DemoLogger
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener

/**
 * 短剧播放监听封装
 */
class DramaListener(private val delegate: IDJXDramaListener? = null) : IDJXDramaListener() {

    override fun onDJXVideoPlay(map: Map<String, Any>?) {
        DemoLogger.debug("onDJXVideoPlay: $map")
        delegate?.onDJXVideoPlay(map)
    }
}
