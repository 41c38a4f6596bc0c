package com.bytedance.sdk.commonsdk.biz.proguard.ri

import com.hjq.umeng.Platform

/**
 *    desc   : 分享 (ShareDialog) 的结果回调
 */
class f {

    interface a {

        /** 分享失败 */
        fun a(platform: Platform?, t: Throwable)

        /** 分享取消 */
        fun c(platform: Platform?)

        /** 分享成功 */
        fun d(platform: Platform?)
    }
}
