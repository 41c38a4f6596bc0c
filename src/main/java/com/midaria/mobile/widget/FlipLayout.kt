package com.midaria.mobile.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.midaria.mobile.http.model.TimeTAG

/**
 * Flip clock card: shows a two-digit value and flips over to the next one.
 */
class FlipLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnFlipListener {
        fun onFlipEnd(flipLayout: FlipLayout?)
    }

    private val textView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        textSize = 96f
        typeface = Typeface.DEFAULT_BOLD
        background = GradientDrawable().apply {
            setColor(0xFF2B2B2B.toInt())
            cornerRadius = 24f
        }
    }

    var value = 0
        private set
    private var max = 60
    var timeTag: TimeTAG? = null
        private set

    init {
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows [value] (of 0 until [max]) at once. */
    fun showValue(value: Int, max: Int, tag: TimeTAG) {
        this.max = max
        this.value = value % max
        timeTag = tag
        textView.text = text(this.value)
    }

    /** Flips by [count] steps (back when [minus]), wrapping at [max]. Callable from any thread. */
    fun flipBy(count: Int, max: Int, tag: TimeTAG, minus: Boolean) {
        post {
            this.max = max
            timeTag = tag
            value = ((value + if (minus) -count else count) % max + max) % max
            flipTo(text(value))
        }
    }

    fun getText(): String = textView.text.toString()

    private fun text(value: Int) = String.format("%02d", value)

    private fun flipTo(next: String) {
        textView.animate().cancel()
        val out = ObjectAnimator.ofFloat(textView, "rotationX", 0f, -90f).setDuration(150)
        out.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                textView.text = next
                ObjectAnimator.ofFloat(textView, "rotationX", 90f, 0f).setDuration(150).start()
            }
        })
        out.start()
    }
}
