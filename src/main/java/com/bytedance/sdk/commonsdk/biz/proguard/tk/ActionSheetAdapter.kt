/*
 * Shows sheet items as list rows and picks a rounded background for each row from its position,
 * the adapter's count and whether a title sits above the list. Each row's binding is kept in a
 * ViewHolder stored in the view tag, so recycled rows skip inflation. setSelectedIndex and
 * updateShowTitle change state and then notify, so every visible row is bound again through
 * getView.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evvilio.msdialog.R
import com.evvilio.msdialog.SheetItem
import com.evvilio.msdialog.databinding.MsItemSheetBinding

class ActionSheetAdapter(context: Context) : BaseListAdapter<SheetItem>(context) {

    /**
     * When true, the first row is drawn as if it follows a title, so no row gets the top
     * background.
     */
    var showTitle: Boolean = false

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        val view: View
        // A null convertView means no row can be reused. Any reused view must have been inflated
        // here, because the cast below expects its tag to hold a ViewHolder.
        if (convertView == null) {
            val binding = DataBindingUtil.inflate<MsItemSheetBinding>(
                LayoutInflater.from(mContext),
                R.layout.ms_item_sheet,
                parent,
                false
            )
            holder = ViewHolder(binding)
            view = binding.root
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }
        holder.bind(getItem(position), position)
        return view
    }

    fun setSelectedIndex(index: Int) {
        // Exactly one item is marked when index is in range. An out-of-range index such as -1
        // clears every mark.
        mDatas.forEachIndexed { i, sheetItem ->
            sheetItem.isSelected = i == index
        }
        notifyDataSetChanged()
    }

    /**
     * Setting showTitle directly does not redraw the rows; this method redraws them.
     */
    fun updateShowTitle(showTitle: Boolean) {
        this.showTitle = showTitle
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: MsItemSheetBinding) {

        fun bind(item: SheetItem, position: Int) {
            binding.tvName.text = item.showName
            binding.tvName.setTextColor(item.showColor)
            binding.ivMark.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            // With 3 items and no title, positions 0, 1 and 2 get top, middle and bottom. With a
            // title they get middle, middle and bottom. A single item gets bottom with a title and
            // single without one.
            val bgRes = when {
                count == 1 -> {
                    if (showTitle) {
                        // 只有当前项目 && 显示了标题
                        R.drawable.ms_sel_action_sheet_bottom
                    } else {
                        // 只有当前项目 && 不显示标题
                        R.drawable.ms_sel_action_sheet_single
                    }
                }
                showTitle -> {
                    // 显示了标题
                    if (position < count - 1) {
                        R.drawable.ms_sel_action_sheet_middle
                    } else {
                        R.drawable.ms_sel_action_sheet_bottom
                    }
                }
                else -> {
                    if (position == 0) {
                        R.drawable.ms_sel_action_sheet_top
                    } else if (position < count - 1) {
                        R.drawable.ms_sel_action_sheet_middle
                    } else {
                        R.drawable.ms_sel_action_sheet_bottom
                    }
                }
            }
            binding.root.setBackgroundResource(bgRes)
        }
    }

}
