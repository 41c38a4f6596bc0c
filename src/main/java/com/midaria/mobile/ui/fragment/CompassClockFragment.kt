/*
 * Hosts a TimeDiskView and calls startTicking on it 500 ms after initView; initData does nothing.
 */
package com.midaria.mobile.ui.fragment

import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.widget.compassclock.TimeDiskView

class CompassClockFragment : AppFragment<AppActivity>() {

    private val clockView: TimeDiskView? by lazy { findViewById(R.id.view_compassclock_clock) }

    private fun refreshClock() {
        // When the layout lacks the clock view, clockView is null and nothing starts.
        clockView?.startTicking()
    }

    override fun initView() {
        // 延迟 500 毫秒后启动表盘
        postDelayed({
            refreshClock()
        }, 500)
    }

    override fun getLayoutId(): Int = R.layout.fragment_compass_clock

    override fun initData() {

    }
}
