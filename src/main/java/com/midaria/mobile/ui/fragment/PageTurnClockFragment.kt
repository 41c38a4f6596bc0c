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
        hourFlipLayout?.g(calendar.get(Calendar.HOUR_OF_DAY), 24, TimeTAG.hour)
        minuteFlipLayout?.g(calendar.get(Calendar.MINUTE), 60, TimeTAG.min)
        secondFlipLayout?.g(calendar.get(Calendar.SECOND), 60, TimeTAG.sec)
        val timer = Timer();
        // First runs 1000 ms after scheduling, then every 1000 ms, on the Timer's own thread
        // rather than the main thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                updateTime()
            }
        }, 1000, 1000)
    }

    override fun loadData() {
        updateTime()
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
        // A forward step, or the wrap from 23 to 0 (0 - 23 = -23), counts as one change. Any other
        // backward jump is ignored.
        if (hourAdd >= 1 || hourAdd == -23) {
            hourFlipLayout?.A(1, 24, TimeTAG.hour, false)
        }
        // Minutes wrap from 59 to 0, giving 0 - 59 = -59.
        if (minuteAdd >= 1 || minuteAdd == -59) {
            minuteFlipLayout?.A(1, 60, TimeTAG.min, false)
        }
        // A gap of several seconds still produces a single step.
        if (secondAdd >= 1 || secondAdd == -59) {
            secondFlipLayout?.A(1, 60, TimeTAG.sec, false)
        }
    }

    override fun onFlipEnd(flipLayout: FlipLayout?) {
    }
}
