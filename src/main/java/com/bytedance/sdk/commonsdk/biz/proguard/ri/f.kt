package com.bytedance.sdk.commonsdk.biz.proguard.ri

import com.hjq.umeng.Platform

/**
 * 分享
 */
interface f {

    /** 分享结果的监听: 出错、取消、成功 */
    interface a {
        fun a(platform: Platform?, t: Throwable)

        fun c(platform: Platform?)

        fun d(platform: Platform?)
    }
}
