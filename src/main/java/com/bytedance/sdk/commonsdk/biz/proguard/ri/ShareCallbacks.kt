/*
 * Holds only the listener through which a share reports one outcome for a Platform that may be
 * null. Only failure carries a Throwable.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ri

import com.hjq.umeng.Platform

/**
 *    desc   : 分享 (ShareDialog) 的结果回调
 */
class ShareCallbacks {

    interface OnShareListener {

        /** 分享失败 */
        fun onError(platform: Platform?, t: Throwable)

        /** 分享取消 */
        fun onCancel(platform: Platform?)

        /** 分享成功 */
        fun onSucceed(platform: Platform?)
    }
}
