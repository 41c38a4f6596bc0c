/*
 * Shows a landscape score board laid out as a LinearLayout holding four NumCardView cards, two on
 * each side. Before it returns the layout id, it locks the host activity to landscape, hides the
 * status and navigation bars through ImmersionBar and keeps the screen on.
 */
package com.midaria.mobile.ui.fragment

import android.content.pm.ActivityInfo
import android.view.WindowManager
import android.widget.LinearLayout
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.widget.card.NumCardView

class ScoreBoardFragment : AppFragment<AppActivity>() {

    /**
     * Each view is looked up by id on first access and then cached, so the first access has to
     * come after the layout is inflated.
     */
    private val contentLayout by lazy {
        findViewById<LinearLayout>(R.id.activity_scoreboard)
    }
    private val viewLeft1 by lazy {
        findViewById<NumCardView>(R.id.view_scoreboard_left1)
    }
    private val viewLeft2 by lazy {
        findViewById<NumCardView>(R.id.view_scoreboard_left2)
    }
    private val viewRight1 by lazy {
        findViewById<NumCardView>(R.id.view_scoreboard_right1)
    }
    private val viewRight2 by lazy {
        findViewById<NumCardView>(R.id.view_scoreboard_right2)
    }

    override fun getLayoutId(): Int {
        // These window changes run whenever the layout id is requested; with no attached activity,
        // the orientation and keep-screen-on steps are silently skipped.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // 隐藏状态栏和导航栏
        ImmersionBar
            .with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
        // 设置屏幕常亮
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        return R.layout.fragment_score_board
    }

    override fun initView() {

    }

    override fun initData() {

    }
}
