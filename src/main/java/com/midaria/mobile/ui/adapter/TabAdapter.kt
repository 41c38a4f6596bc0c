/*
 * A horizontal tab strip that builds its own TextView rows and tracks one selected index, starting
 * at 0. A tap reaches onItemClick, which asks the OnTabListener, and only a true answer moves the
 * selection through setSelectedPosition. Callers may also call setSelectedPosition directly. When
 * attached, it supplies a horizontal LinearLayoutManager if the list has none.
 */
package com.midaria.mobile.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter

/**
 *    desc   : 横向标签栏适配器: 点击标签通知监听器, 选中的标签加粗高亮
 *    (type 与 fixed 为调用方沿用的参数; 这里的标签栏总是可横向滑动、宽度随文字)
 */
class TabAdapter(context: Context, type: Int, fixed: Boolean) :
    AppAdapter<String>(context), com.hjq.base.BaseAdapter.OnItemClickListener {

    private var selectedPosition = 0
    private var listener: OnTabListener? = null

    init {
        setOnItemClickListener(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        // Converts 12dp to pixels. At a density of 3.0 this gives 36px of horizontal padding and
        // 18px of vertical padding.
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        val textView = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setPadding(padding, padding / 2, padding, padding / 2)
            textSize = 15f
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return ViewHolder(textView)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A layout manager is added only when none is set, so one chosen by the caller is kept.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
    }

    fun setSelectedPosition(position: Int) {
        // Choosing the current tab again does nothing, with no rebind and no scroll.
        if (selectedPosition == position) {
            return
        }
        // The old row is notified before the index changes. Its rebind runs later with the new
        // index, so it drops the bold text and highlight.
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        notifyItemChanged(position)
        // Scrolls so the newly selected tab comes into view. This is skipped when the adapter has
        // no RecyclerView.
        getRecyclerView()?.smoothScrollToPosition(position)
    }

    fun setOnTabListener(listener: OnTabListener?) {
        this.listener = listener
    }

    override fun onItemClick(recyclerView: RecyclerView?, itemView: android.view.View?, position: Int) {
        if (selectedPosition == position) {
            return
        }
        // 监听器返回 true 才切换选中的标签
        if (listener?.onTabSelected(recyclerView, position) == true) {
            setSelectedPosition(position)
        }
    }

    inner class ViewHolder(private val textView: TextView) : AppViewHolder(textView) {

        override fun bind(position: Int) {
            // Selected tabs are bold and use colorPrimary; every other tab is plain black.
            val selected = selectedPosition == position
            textView.text = getItem(position)
            textView.isSelected = selected
            textView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            textView.setTextColor(ContextCompat.getColor(getContext(),
                if (selected) R.color.colorPrimary else R.color.black))
        }
    }

    interface OnTabListener {
        fun onTabSelected(recyclerView: RecyclerView?, position: Int): Boolean
    }
}
