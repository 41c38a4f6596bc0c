/*
 * Lets a screen drive a StatusLayout through default methods. Each method looks the layout up
 * through getStatusLayout and does nothing when that returns null, so an implementer supplies only
 * that getter. showError(CharSequence?) falls back to a fixed hint when given null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.action

import com.midaria.mobile.widget.StatusLayout

/**
 *    desc   : 状态布局意图
 */
interface StatusAction {

    /** 获取状态布局 */
    fun getStatusLayout(): StatusLayout?

    /** 显示加载中 */
    fun showLoading() {
        getStatusLayout()?.showLoading()
    }

    /** 显示内容 */
    fun showComplete() {
        getStatusLayout()?.hide()
    }

    /** 显示空数据 */
    fun showEmpty() {
        getStatusLayout()?.showHint("暂无数据")
    }

    /** 显示错误, 点击重试 */
    fun showError(listener: StatusLayout.OnRetryListener?) {
        getStatusLayout()?.showHint("加载失败, 点击重试", listener)
    }

    /** 显示错误提示文字 */
    fun showError(hint: CharSequence?) {
        getStatusLayout()?.showHint(hint ?: "加载失败")
    }
}
