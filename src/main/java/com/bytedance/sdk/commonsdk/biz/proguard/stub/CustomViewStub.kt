/*
 * Puts off inflating the layout named by android:layout until the stub is first made visible. The
 * stub starts GONE. The first setVisibility call with a value other than GONE inflates the layout,
 * copies this stub's size onto it, adds it as a child and reports it to the listener. Every
 * setVisibility call then reports the new visibility.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.stub

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.hjq.widget.R

class CustomViewStub @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Set to 0 when the android:layout attribute is absent.
     */
    private val layoutRes: Int

    private var listener: OnInflateListener? = null

    private var inflatedView: View? = null

    interface OnInflateListener {
        fun onInflate(stub: CustomViewStub, inflatedView: View)
        fun onVisibilityChanged(stub: CustomViewStub, visibility: Int)
    }

    init {
        val attribute = context.obtainStyledAttributes(attrs, R.styleable.CustomViewStub)
        layoutRes = attribute.getResourceId(R.styleable.CustomViewStub_android_layout, 0)
        attribute.recycle()
        // Runs the overridden setVisibility; with GONE nothing is inflated, and the listener is
        // still null, so no callback fires.
        setVisibility(View.GONE)
    }

    fun getInflatedView(): View? {
        return inflatedView
    }

    /**
     * Changes visibility without inflating the layout or calling the listener.
     */
    fun setVisibilityInternal(visibility: Int) {
        super.setVisibility(visibility)
    }

    fun setOnInflateListener(listener: OnInflateListener?) {
        this.listener = listener
    }


    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Inflates at most once, because inflatedView stays set afterwards; INVISIBLE also
        // triggers it.
        if (inflatedView == null && visibility != View.GONE) {
            inflatedView =
                LayoutInflater.from(getContext()).inflate(layoutRes, this, false)
            // Because it was inflated with this FrameLayout as parent but not attached, the view
            // carries FrameLayout params built from its root attributes. Its size is then replaced
            // by the stub's own, and an unset gravity (-1) becomes CENTER.
            val layoutParams = inflatedView!!.layoutParams as LayoutParams?
            layoutParams?.run {
                width = getLayoutParams().width
                height = getLayoutParams().height
                if (gravity == -1) {
                    gravity = Gravity.CENTER
                }
                inflatedView!!.setLayoutParams(layoutParams)
            }
            addView(inflatedView)
            listener?.onInflate(this, inflatedView!!)
        }

        // Fires on every call, after any inflation, so a first reveal gives onInflate and then
        // onVisibilityChanged.
        listener?.onVisibilityChanged(this, visibility)
    }
}
