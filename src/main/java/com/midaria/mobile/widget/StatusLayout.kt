package com.midaria.mobile.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 *    desc   : 状态布局: 在内容之上显示加载中、空数据或错误提示
 */
class StatusLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** 状态视图 */
    private var statusView: LinearLayout? = null
    private var progressView: ProgressBar? = null
    private var hintView: TextView? = null

    /** 重试监听 */
    private var retryListener: OnRetryListener? = null

    /** 当前是否显示状态 */
    fun isShow(): Boolean = statusView?.visibility == View.VISIBLE

    /** 显示加载中 */
    fun showLoading() = show(true, null, null)

    /** 显示提示文字, 有重试监听时点击重试 */
    fun showHint(hint: CharSequence, listener: OnRetryListener? = null) = show(false, hint, listener)

    /** 隐藏状态, 显示内容 */
    fun hide() {
        statusView?.visibility = View.GONE
    }

    private fun show(loading: Boolean, hint: CharSequence?, listener: OnRetryListener?) {
        if (statusView == null) {
            progressView = ProgressBar(context)
            hintView = TextView(context).apply { gravity = Gravity.CENTER; setTextColor(Color.GRAY) }
            statusView = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                isClickable = true
                setBackgroundColor(Color.WHITE)
                addView(progressView)
                addView(hintView)
                setOnClickListener { retryListener?.onRetry(this@StatusLayout) }
            }
            addView(statusView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        retryListener = listener
        progressView?.visibility = if (loading) View.VISIBLE else View.GONE
        hintView?.text = hint
        statusView?.visibility = View.VISIBLE
        statusView?.bringToFront()
    }

    /** 重试监听器 */
    fun interface OnRetryListener {
        fun onRetry(layout: StatusLayout)
    }
}
