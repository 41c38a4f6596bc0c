/*
 * A numeric keypad view that inflates its key layout and forwards taps to one KeyListener. A
 * recursive walk gives every leaf view this view as its click handler. A tapped text key sends its
 * label, and a tapped image key asks for a deletion.
 */
package com.midaria.mobile.widget.payDialog

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.midaria.mobile.R

class CustomerKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    View.OnClickListener {
 init {
     inflate(context,R.layout.ui_customer_keyboard,this)
     // The layout must be inflated first so that setKeyListeners finds the key views to attach
     // listeners to.
     setKeyListeners(this)
 }

    /**
     * Only one listener is held, and setListener replaces it. With none set, taps are ignored.
     */
    private var listener: KeyListener? = null
    // 递归遍历设置点击事件
    private fun setKeyListeners(group: ViewGroup) {
        val childCount = group.childCount
        for (i in 0 until childCount) {
            val child = group.getChildAt(i)
            if (child is ViewGroup) {
                // Container views get no click handler. Only leaves, at any depth, are wired.
                setKeyListeners(child)
            } else {
                child.setOnClickListener(this)
            }
        }
    }

    fun setListener(listener: KeyListener) {
        this.listener = listener
    }

    override fun onClick(v: View) {
        // A leaf that is neither a TextView nor an ImageView produces no callback.
        if (v is TextView) {
            val content = v.text.toString()
            // A text key with an empty label, such as a blank spacer, sends nothing.
            if (!TextUtils.isEmpty(content)) {
                listener?.onNumberInput(content)
            }
        } else if (v is ImageView) {
            listener?.delete()
        }
    }

    interface KeyListener {
        fun onNumberInput(number: String)
        fun delete()
    }
}
