/*
 * Hosts the draw widget created by DPSdk as a child fragment in fl_container, with the widget's
 * title pushed down by the status bar height.
 */
package com.midaria.mobile.ui.fragment

import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SizeUtils
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.gyf.immersionbar.ImmersionBar
import com.midaria.mobile.R
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.ui.activity.HomeActivity

class ShortVideoFragment : AppFragment<HomeActivity>() {

    companion object {

        /**
         * Plain factory that returns a new instance with no arguments.
         */
        fun createFragment(): Fragment {
            return ShortVideoFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_short_video
    }

    override fun initView() {
        // If the SDK has not started successfully, nothing is added and the container stays empty.
        if (DPSdk.isStartSuccess()) {
            // The height comes back in pixels and is converted to dp before being passed as the
            // title margin, so 72 px on a density-3 screen gives 24 dp.
            val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
            val params = DPWidgetDrawParams.obtain()
                .titleTopMargin(SizeUtils.px2dp(statusBarHeight.toFloat()))
            val drawFragment: Fragment = DPSdk.factory().createDraw(params).fragment
            childFragmentManager
                .beginTransaction()
                .replace(R.id.fl_container, drawFragment)
                .commit()
        }
    }

    override fun initData() {

    }
}
