package com.midaria.mobile.ui.fragment

import android.content.pm.ActivityInfo
import android.view.WindowManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.http.model.TimeTAG
import com.midaria.mobile.widget.FlipLayout
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

/**
 * 翻页时钟
 */
class PageTurnClockFragment : AppFragment<AppActivity>(),
    FlipLayout.OnFlipListener {

    private val hourFlipLayout: FlipLayout? by lazy { findViewById(R.id.bit_flip_1) }
    private val minuteFlipLayout: FlipLayout? by lazy { findViewById(R.id.bit_flip_2) }
    private val secondFlipLayout: FlipLayout? by lazy { findViewById(R.id.bit_flip_3) }

    private var calendar = Calendar.getInstance()

    private var timer: Timer? = null

    override fun getLayoutId(): Int {
        //横屏
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR)
        //保持屏幕常亮
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.fragment_page_turn_colock
    }

    override fun initView() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        hourFlipLayout?.showValue(calendar.get(Calendar.HOUR_OF_DAY), 24, TimeTAG.hour)
        minuteFlipLayout?.showValue(calendar.get(Calendar.MINUTE), 60, TimeTAG.min)
        secondFlipLayout?.showValue(calendar.get(Calendar.SECOND), 60, TimeTAG.sec)
        timer = Timer()
        // First runs 1000 ms after scheduling, then every 1000 ms, on the Timer's own thread,
        // which hands each tick to the main thread.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                post { updateTime() }
            }
        }, 1000, 1000)
    }

    override fun loadData() {
        updateTime()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the timer thread, which would otherwise tick on after the screen is gone.
        timer?.cancel()
    }

    private fun updateTime() {
        val nowCal = Calendar.getInstance()
        val hourNew = nowCal.get(Calendar.HOUR_OF_DAY)
        val minuteNew = nowCal.get(Calendar.MINUTE)
        val secondNew = nowCal.get(Calendar.SECOND)
        // Read before calendar is replaced below; reading afterwards would make every difference
        // zero.
        val hourOld = calendar.get(Calendar.HOUR_OF_DAY)
        val minuteOld = calendar.get(Calendar.MINUTE)
        val secondOld = calendar.get(Calendar.SECOND)
        calendar = nowCal
        val hourAdd = hourNew - hourOld
        val minuteAdd = minuteNew - minuteOld
        val secondAdd = secondNew - secondOld
        // Each card flips forward by the steps from its old to its new value, so a gap of several
        // seconds, or the wrap from 23 to 0 ((0 - 23 + 24) % 24 = 1), lands on the current time.
        if (hourAdd != 0) {
            hourFlipLayout?.flipBy((hourAdd + 24) % 24, 24, TimeTAG.hour, false)
        }
        if (minuteAdd != 0) {
            minuteFlipLayout?.flipBy((minuteAdd + 60) % 60, 60, TimeTAG.min, false)
        }
        if (secondAdd != 0) {
            secondFlipLayout?.flipBy((secondAdd + 60) % 60, 60, TimeTAG.sec, false)
        }
    }

    override fun onFlipEnd(flipLayout: FlipLayout?) {
    }
}
