/*
 * Turns each share outcome into a short toast. On error it shows the throwable's own message,
 * which can be null, and on cancel or success it shows a fixed Chinese text. The platform argument
 * is not read in any case.
 */
package com.midaria.mobile.ui.fragment

import com.bytedance.sdk.commonsdk.biz.proguard.util.ToastUtils
import com.bytedance.sdk.commonsdk.biz.proguard.ri.ShareCallbacks
import com.hjq.umeng.Platform

/**
 * Passes one text per share outcome to ToastUtils.
 */
class EmotionGardenShareCallback : ShareCallbacks.OnShareListener {

    override fun onError(platform: Platform?, t: Throwable) {
        ToastUtils.showShortText(t.message)
    }

    override fun onCancel(platform: Platform?) {
        ToastUtils.showShortText("分享取消")
    }

    override fun onSucceed(platform: Platform?) {
        ToastUtils.showShortText("分享成功")
    }
}
