/*
 * Adds title bar binding and optional immersive status bar handling on top of AppFragment. Once
 * the view is created, the title bar is found in the layout and given this fragment as its
 * listener. If isImmersionEnabled() returns true, the ImmersionBar is built lazily on first use
 * and initialized. It is then told which view is the title bar, and it is initialized again on
 * every resume.
 */
package com.midaria.mobile.app

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.commonsdk.biz.proguard.kq.TitleBarAction
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.midaria.mobile.R

/**
 *    desc   : 标题栏 Fragment 基类
 */
abstract class TitleBarFragment<A : AppActivity?> : AppFragment<A>(), TitleBarAction {

    /** 标题栏对象  */
    private var titleBar: TitleBar? = null

    /** 沉浸式状态栏管理器  */
    private var immersionBar: ImmersionBar? = null

    // 是否使用沉浸式状态栏，可以在子类重写
    open fun isImmersionEnabled(): Boolean {
        return false
    }

    // 是否隐藏标题栏，可以在子类重写
    open fun isTitleBarHidden(): Boolean = false

    //封装一下传参
    fun createImmersionBar(): ImmersionBar {
        // The status bar's dark font follows the attached activity's dark mode setting.
        return ImmersionBar.with(this)
            .statusBarDarkFont(isDarkModeEnabled())
            .navigationBarColor(R.color.white)
            .autoDarkModeEnable(true, 0.2f)
    }


    open fun isDarkModeEnabled(): Boolean {
        // Throws when getAttachActivity() is null, so this and the first getImmersionBar call need an attached
        // activity.
        val activity = getAttachActivity()!!
        return activity.isDarkModeEnabled()
    }



    fun getImmersionBar(): ImmersionBar {
        // Created once and cached, so later calls reuse the same instance with the dark mode value
        // read at its first creation.
        if (this.immersionBar == null) {
            this.immersionBar = createImmersionBar()
        }
        return immersionBar!!
    }


    override fun obtainTitleBar(): TitleBar? {
        // 从根布局中查找标题栏
        if (titleBar == null || !isLoading()) {
            // The lookup runs again unless a bar is cached and isLoading() returns true; the cast
            // throws if the root view is missing or is not a ViewGroup.
            titleBar = findTitleBar(getView() as ViewGroup)
        }
        return titleBar
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after super so getView() in obtainTitleBar() is non-null.
        super.onViewCreated(view, savedInstanceState)
        val titleBar: TitleBar? = this.obtainTitleBar()
        // 绑定标题栏
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this)
        }
        if (isImmersionEnabled()) {
            //初始化
            getImmersionBar().init()
            if (titleBar != null) {
                // 指定标题栏
                ImmersionBar.setTitleBar(this, titleBar)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The same cached bar is initialized again each time the fragment resumes.
        if (isImmersionEnabled()) {
            // 重新应用状态栏配置
            this.getImmersionBar().init()
        }
    }

}
