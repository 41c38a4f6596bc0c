/*
 * Reports each share outcome as a short toast, with fixed texts for success and cancel and the
 * throwable's message for errors; the platform argument is not used.
 */
package com.midaria.mobile.ui.fragment

import com.bytedance.sdk.commonsdk.biz.proguard.util.ToastUtils
import com.bytedance.sdk.commonsdk.biz.proguard.ri.ShareCallbacks
import com.hjq.umeng.Platform

class ShareListener : ShareCallbacks.OnShareListener {

    override fun onSucceed(platform: Platform?) {
        ToastUtils.showShortText("分享成功")
    }

    override fun onCancel(platform: Platform?) {
        ToastUtils.showShortText("分享取消")
    }

    override fun onError(platform: Platform?, t: Throwable) {
        ToastUtils.showShortText(t.message)
    }
}
