/*
 * Turns the host activity into a full-screen landscape clock page. The setup runs while the layout
 * id is requested: it forces landscape, hides the system bars through ImmersionBar and keeps the
 * screen on. Nothing in this class clears these settings again.
 */
package com.midaria.mobile.ui.fragment

import android.content.pm.ActivityInfo
import android.view.WindowManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment

class DigitalClockFragment: AppFragment<AppActivity>() {
    override fun getLayoutId(): Int {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        return R.layout.fragment_digital_clock
    }

    override fun initView() {

    }

    override fun initData() {

    }
}
