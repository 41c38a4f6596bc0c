package com.midaria.mobile.ui.fragment

import com.bytedance.sdk.commonsdk.biz.proguard.util.ToastUtils2
import com.bytedance.sdk.commonsdk.biz.proguard.ri.f
import com.hjq.umeng.Platform

/**
 * All three callbacks ignore the platform argument.
 */
class ShareListener : f.a {

    override fun d(platform: Platform?) {
        ToastUtils2.showShortText("分享成功")
    }

    override fun c(platform: Platform?) {
        ToastUtils2.showShortText("分享取消")
    }

    /**
     * t.message can be null and is passed on unchecked.
     */
    override fun a(platform: Platform?, t: Throwable) {
        ToastUtils2.showShortText(t.message)
    }
}
