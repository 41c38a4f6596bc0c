/*
 * Shows a list of synthesized audio items and lets the user pick one row. A single selected index
 * is shared: each view holder reads it when binding to choose the row's icon and background, and
 * writes it when its row is tapped. getSelectedItem reads the same index for callers.
 */
package com.midaria.mobile.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.hjq.shape.view.ShapeImageView
import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter
import com.midaria.mobile.http.model.SynthesizedAudioItem

/**
 * 合成音频选择适配器
 * 用于展示所有合成音频列表，支持选择
 */
class SynthesizedAudioSelectionAdapter(context: Context) :
    AppAdapter<SynthesizedAudioItem>(context) {

    // 当前选中的音频index
    private var selectedPosition: Int = -1

    /**
     * 获取当前选中的音频
     */
    fun getSelectedItem(): SynthesizedAudioItem? {
        // -1 means nothing is selected, so this returns null until some row has been tapped.
        return if (selectedPosition != -1) getItem(selectedPosition) else null
    }

    private var audioPath: String = ""

    fun setAudioPath(audioPath: String) {
        this.audioPath = audioPath
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_audio_selection) {
        private val coverView: ShapeImageView? by lazy { findViewById(R.id.iv_cover) }
        private val titleView: TextView? by lazy { findViewById(R.id.tv_title) }
        private val selectedView: ImageView? by lazy { findViewById(R.id.iv_selected) }

        override fun bind(position: Int) {
            val item = getItem(position)
            titleView?.text = item.title
            // Both branches set the icon and background because recycled views would otherwise
            // keep the look of the row they showed before.
            if (position == selectedPosition) {
                selectedView?.setImageResource(R.drawable.icon_selected)
                itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        getContext(),
                        R.color.common_window_background_color
                    )
                )
            } else {
                selectedView?.setImageResource(R.drawable.icon_unselected)
                itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        getContext(),
                        android.R.color.transparent
                    )
                )
            }
            // The position used here is the one captured when this row was bound. Tapping the
            // already selected row keeps it selected, so the selection can't be cleared here.
            itemView.setOnClickListener { v: View? ->
                // 更新选中状态
                val oldPosition = selectedPosition
                selectedPosition = position

                // Rebinding the old row removes its highlight. For example, with row 2 selected,
                // tapping row 5 redraws row 2 as unselected and row 5 as selected.
                if (oldPosition != -1) {
                    notifyItemChanged(oldPosition)
                }
                notifyItemChanged(selectedPosition)
            }
        }
    }
}
