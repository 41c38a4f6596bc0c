package com.midaria.mobile.ui.fragment

import com.bytedance.sdk.commonsdk.biz.proguard.oi.k
import com.bytedance.sdk.commonsdk.biz.proguard.ri.f
import com.hjq.umeng.Platform

class StarGossipShareListener : f.a {
    /**
     * The throwable's message may be null.
     */
    override fun a(platform: Platform?, t: Throwable) {
        k.u(t.message)
    }

    /**
     * Cancel and success both give fixed messages.
     */
    override fun c(platform: Platform?) {
        k.u("分享取消")
    }

    override fun d(platform: Platform?) {
        k.u("分享成功")
    }
}
