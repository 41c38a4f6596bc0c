/*
 * Lets the user pick at most one voice by turning on the switch in its row. selectedPosition holds
 * the single choice shared by all rows, and getSelectedItem reads it back. Switching a new row on
 * refreshes the previously chosen row, so that row is rebound with its switch off.
 */
package com.midaria.mobile.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.hjq.shape.view.ShapeImageView
import com.hjq.widget.view.SwitchButton
import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter
import com.midaria.mobile.http.model.VoiceItem

/**
 * 音色选择适配器
 */
class VoiceSelectionAdapter(context: Context) : AppAdapter<VoiceItem>(context) {

    /** 选中的位置 */
    private var selectedPosition = -1

    /**
     * 获取选中项
     */
    fun getSelectedItem(): VoiceItem? {
        // A value of -1 means nothing is chosen, and the method returns null.
        return if (selectedPosition >= 0) getItem(selectedPosition) else null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppAdapter<VoiceItem>.AppViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppAdapter<VoiceItem>.AppViewHolder(R.layout.item_voice_selection) {

        private val avatarView: ShapeImageView? by lazy { findViewById(R.id.iv_voice_avatar) }
        private val nameView: TextView? by lazy { findViewById(R.id.tv_voice_name) }
        private val descriptionView: TextView? by lazy { findViewById(R.id.tv_voice_description) }
        private val switchView: SwitchButton? by lazy { findViewById(R.id.sb_voice_select) }

        override fun bind(position: Int) {
            val item = getItem(position)
            nameView?.text = item.name
            descriptionView?.text = item.description
            // The listener is detached so that setChecked during bind cannot fire a listener left
            // over from the row's previous binding and change the selection.
            switchView?.setOnCheckedChangeListener(null)
            switchView?.setChecked(position == selectedPosition)
            switchView?.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    val previousPosition = selectedPosition
                    if (previousPosition >= 0 && previousPosition != position) {
                        // For example, with row 1 chosen and row 4 switched on, row 1 is rebound
                        // after selectedPosition becomes 4, so its switch comes out unchecked.
                        notifyItemChanged(previousPosition)
                    }
                    selectedPosition = position
                } else if (selectedPosition == position) {
                    // Only the chosen row's own off event clears the choice, so turning off any
                    // other row leaves selectedPosition unchanged.
                    selectedPosition = -1
                }
            }
        }
    }
}
