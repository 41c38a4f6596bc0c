/*
 * A single-choice list that records the chosen row as an index. Each bind reflects that index
 * through the row's isSelected state, and getSelectedItem turns the index back into an item.
 */
package com.midaria.mobile.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.hjq.shape.view.ShapeImageView
import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter
import com.midaria.mobile.http.model.HumanCloneItem

/**
 * 数字人选择适配器: 点按选中一个数字人
 */
class HumanCloneSelectionAdapter(val mContext: Context) : AppAdapter<HumanCloneItem>(mContext) {

    /** 选中的位置, -1 为未选 */
    private var selectedPosition = -1

    fun getSelectedItem(): HumanCloneItem? {
        // The range check returns null when nothing is chosen or the stored index falls outside
        // the current data.
        return if (selectedPosition >= 0 && selectedPosition < getDataCount()) getItem(selectedPosition) else null
    }

    override fun setData(data: MutableList<HumanCloneItem>?) {
        // The index is reset before new data arrives, so an old position cannot select an
        // unrelated item in the new list.
        selectedPosition = -1
        super.setData(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_human_clone_selection) {
        private val coverView: ShapeImageView? by lazy { findViewById(R.id.iv_cover) }
        private val nameView: TextView? by lazy { findViewById(R.id.tv_name) }

        override fun bind(position: Int) {
            val item = getItem(position)
            nameView?.text = item.name
            coverView?.let {
                Glide.with(mContext).load(item.videoUrl).placeholder(R.drawable.example_bg).into(it)
            }
            // Holders are reused, so isSelected is set on every bind, including false for rows
            // that are not selected.
            itemView.isSelected = position == selectedPosition
            itemView.setOnClickListener {
                // Both the old and new rows are notified, so the old one loses its highlight and
                // the new one gains it. An old index of -1 is skipped, and tapping the already
                // selected row simply rebinds it.
                val previous = selectedPosition
                selectedPosition = position
                if (previous >= 0) notifyItemChanged(previous)
                notifyItemChanged(position)
            }
        }
    }
}
