/*
 * Stopwatch screen driven by two buttons and a three-value state held in clickState: 0 idle, 1
 * running, 2 paused. The start button cycles the state 0→1→2→1, calls start, pause or resume on
 * ProgressLayout, and swaps both buttons' icons to match. The second button acts as stop only
 * while paused, where it returns everything to idle. In any other state it records a lap: it
 * appends a numbered line with ProgressLayout.getTimeText() to signText and scrolls the list to
 * the bottom.
 */
package com.midaria.mobile.ui.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.widget.particle.ProgressLayout

class TimerFragment : AppFragment<AppActivity>() {

    /**
     * Only onClick writes this, and each transition there also sets the icons that belong to the
     * new state.
     */
    private var clickState = 0
    /**
     * Laps recorded since the last stop. It is reset to 0 only in the stop branch, so lap
     * numbering restarts at #1 after a stop.
     */
    private var recordCount = 0

    private val startButton: ImageView? by lazy { findViewById(R.id.imvi_stopwatchactivity_start) }
    private val clearButton: ImageView? by lazy { findViewById(R.id.imvi_stopwatchactivity_clear) }
    private val signText: TextView? by lazy { findViewById(R.id.txvi_stopwatchactivity_sign) }
    private val scrollView: NestedScrollView? by lazy { findViewById(R.id.view_stopwatchactivity_scroll) }
    private val progressLayout: ProgressLayout? by lazy { findViewById(R.id.view_stopwatchactivity_progress) }
    val contentLayout: LinearLayout? by lazy { findViewById(R.id.activity_stopwatch) }

    override fun getLayoutId(): Int = R.layout.fragment_timer
    override fun initView() {
        setOnClickListener(R.id.imvi_stopwatchactivity_start, R.id.imvi_stopwatchactivity_clear)
    }

    override fun initData() {
    }
    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.imvi_stopwatchactivity_start -> {
                if (clickState == 0) {
                    clickState = 1 // 已开始
                    startButton!!.setImageResource(R.drawable.icon_pause)
                    // The second button becomes visible only once timing begins, and the stop
                    // branch hides it again.
                    clearButton!!.visibility = View.VISIBLE
                    clearButton!!.setImageResource(R.drawable.icon_sign)
                    progressLayout!!.start(0, 78648)
                } else if (clickState == 1) {
                    clickState = 2 // 已暂停
                    startButton!!.setImageResource(R.drawable.icon_start)
                    clearButton!!.setImageResource(R.drawable.icon_stop)
                    progressLayout!!.pause()
                } else if (clickState == 2) {
                    clickState = 1 // 已开始
                    startButton!!.setImageResource(R.drawable.icon_pause)
                    clearButton!!.setImageResource(R.drawable.icon_sign)
                    progressLayout!!.resume()
                }
            }
            R.id.imvi_stopwatchactivity_clear -> {
                // While paused this button means stop: the state and lap count return to 0 and the
                // layout is reset. The old lap text stays on screen until the next first lap
                // clears it.
                if (clickState == 2) {
                    clickState = 0
                    recordCount = 0
                    progressLayout!!.reset()
                    clearButton!!.visibility = View.GONE
                } else { // 记录
                    // On the first lap the previous text is wiped, so after a stop and restart the
                    // screen shows only "#1     <time>". Later laps are separated by a blank line.
                    if (recordCount == 0)
                        signText!!.text = ""
                    // 之后换行
                    if (recordCount > 0)
                        signText!!.append("\n\n") // 换两行
                    recordCount++
                    signText!!.append("#" + recordCount + "     " + progressLayout!!.getTimeText())
                    // 自动滚到最底部
                    scrollView!!.fullScroll(View.FOCUS_DOWN)
                }
            }
        }
    }
}
