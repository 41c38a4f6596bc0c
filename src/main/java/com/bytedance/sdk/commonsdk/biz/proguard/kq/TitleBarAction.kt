/*
 * Lets a screen find and react to its TitleBar. findTitleBar searches a view tree for one, and the
 * empty click handlers let an implementer override only the clicks it uses.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.kq

import android.view.View
import android.view.ViewGroup
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

/**
 *    desc   : 标题栏意图
 */
interface TitleBarAction : OnTitleBarListener {

    /** 获取标题栏对象 */
    fun obtainTitleBar(): TitleBar?

    /** 递归获取 ViewGroup 中的 TitleBar 对象 */
    fun findTitleBar(group: ViewGroup?): TitleBar? {
        if (group == null) {
            return null
        }
        // Depth-first search: each child is checked and then searched into before its next
        // sibling, so the first bar in layout order wins. A null group gives null.
        for (i in 0 until group.childCount) {
            val view = group.getChildAt(i)
            if (view is TitleBar) {
                return view
            }
            if (view is ViewGroup) {
                findTitleBar(view)?.let { return it }
            }
        }
        return null
    }

    override fun onLeftClick(view: View) {}

    override fun onTitleClick(view: View) {}

    override fun onRightClick(view: View) {}
}
