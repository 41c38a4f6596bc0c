/*
 * Shows one line of text scrolling endlessly from right to left across a full-screen landscape
 * page. start() passes the text, display mode, size and colours as extras. initView picks the
 * rainbow or the normal text view and fills it; once layout is done, it starts an ObjectAnimator
 * on the view's translationX. That animator is the only running state, and onDestroy cancels it.
 */
package com.midaria.mobile.ui.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hanks.htextview.rainbow.RainbowTextView
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity

/**
 *    desc   : 手持弹幕全屏预览: 文字按所选样式在横屏上滚动
 */
class HandheldBarragePreviewActivity : AppActivity() {

    companion object {
        private const val CONTENT = "content"
        private const val DISPLAY_MODE = "displayMode"
        private const val FONT_SIZE = "fontSize"
        private const val TEXT_COLOR = "textColor"
        private const val BACK_COLOR = "backColor"

        /** [displayMode] 1 shows the rainbow text, any other value the normal text. */
        fun start(context: Context, content: String, displayMode: Int, fontSize: Int, textColor: Int, backColor: Int) {
            val intent = Intent(context, HandheldBarragePreviewActivity::class.java)
                .putExtra(CONTENT, content)
                .putExtra(DISPLAY_MODE, displayMode)
                .putExtra(FONT_SIZE, fontSize)
                .putExtra(TEXT_COLOR, textColor)
                .putExtra(BACK_COLOR, backColor)
            // Without an activity context there is no task to join, so FLAG_ACTIVITY_NEW_TASK is
            // added.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val rootLayout: FrameLayout? by lazy { findViewById(R.id.barrage_root) }
    private val normalText: TextView? by lazy { findViewById(R.id.barrage_text_normal) }
    private val rainbowText: RainbowTextView? by lazy { findViewById(R.id.barrage_text_rainbow) }

    private var scroller: ObjectAnimator? = null

    override fun getLayoutId(): Int {
        // Landscape orientation and keep-screen-on are requested here, alongside returning the
        // layout.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        return R.layout.activity_handheld_barrage_preview
    }

    override fun initView() {
        // Hides both the status and navigation bars for the full-screen preview.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        rootLayout?.setBackgroundColor(getInt(BACK_COLOR, Color.WHITE))
        // Only the normal text takes the chosen colour; the rainbow view keeps its own colouring.
        normalText?.setTextColor(getInt(TEXT_COLOR, Color.RED))
        // Mode 1, which is also the default when the extra is missing, picks the rainbow view; any
        // other value picks the normal one.
        val shown: TextView? = if (getInt(DISPLAY_MODE, 1) == 1) rainbowText else normalText
        val hidden: TextView? = if (shown === rainbowText) normalText else rainbowText
        hidden?.visibility = View.GONE
        shown?.visibility = View.VISIBLE
        shown?.text = getString(CONTENT)
        // The value is a size in sp, and it falls back to 100 when the extra is missing.
        shown?.textSize = getInt(FONT_SIZE, 100).toFloat()
        // 从右向左循环滚过屏幕
        shown?.post { startScrolling(shown) }
    }

    /**
     * Runs from a post after layout, so the parent has its real width; measured earlier, that
     * width would be 0 and the scroll would cover nothing.
     */
    private fun startScrolling(view: TextView) {
        val parentWidth = (view.parent as View).width.toFloat()
        val textWidth = view.paint.measureText(view.text.toString())
        // Going from parentWidth to -textWidth, the text starts just past the right edge and ends
        // just past the left, so each pass enters and leaves fully.
        scroller = ObjectAnimator.ofFloat(view, "translationX", parentWidth, -textWidth).apply {
            // The duration is 8 ms per dp of travel, at least 1000 ms; for example, a 2400 px
            // parent plus 1600 px of text at density 3 is about 1333 dp, so one pass takes 10666
            // ms.
            duration = ((parentWidth + textWidth) / resources.displayMetrics.density * 8).toLong().coerceAtLeast(1000)
            interpolator = LinearInterpolator()
            // Each repeat restarts from the start value, so the text re-enters from the right
            // after leaving on the left.
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    override fun initData() {
    }

    override fun onDestroy() {
        // Cancelled here because an infinite animator never ends on its own.
        scroller?.cancel()
        super.onDestroy()
    }
}
