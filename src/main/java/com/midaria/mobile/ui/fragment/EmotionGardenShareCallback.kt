package com.midaria.mobile.ui.fragment

import com.bytedance.sdk.commonsdk.biz.proguard.util.ToastUtils2
import com.bytedance.sdk.commonsdk.biz.proguard.ri.f
import com.hjq.umeng.Platform

/**
 * Passes one text per share outcome to ToastUtils2.
 */
class EmotionGardenShareCallback : f.a {

    /**
     * Uses the error's message, which may be null.
     */
    override fun a(platform: Platform?, t: Throwable) {
        ToastUtils2.showShortText(t.message)
    }

    override fun c(platform: Platform?) {
        ToastUtils2.showShortText("分享取消")
    }

    override fun d(platform: Platform?) {
        ToastUtils2.showShortText("分享成功")
    }
}
