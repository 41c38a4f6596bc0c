package com.midaria.mobile.ui.fragment

import com.bytedance.sdk.commonsdk.biz.proguard.oi.k
import com.bytedance.sdk.commonsdk.biz.proguard.ri.f
import com.hjq.umeng.Platform

/**
 * Passes one text per share outcome to k.u.
 */
class EmotionGardenShareCallback : f.a {

    /**
     * Uses the error's message, which may be null.
     */
    override fun a(platform: Platform?, t: Throwable) {
        k.u(t.message)
    }

    override fun c(platform: Platform?) {
        k.u("分享取消")
    }

    override fun d(platform: Platform?) {
        k.u("分享成功")
    }
}
