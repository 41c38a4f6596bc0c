/*
 * Shows a list of strings, one title per row. setData replaces the whole list and refreshes every
 * row, and the item count always follows the list size.
 */
package com.midaria.mobile.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.hjq.base.BaseAdapter
import com.midaria.mobile.R

/**
 * 权限列表适配器
 */
class PermissionListAdapter(context: Context) : BaseAdapter<PermissionListAdapter.ViewHolder>(context) {

    private var data: List<String> = emptyList()

    /**
     * The list is kept by reference. If the caller changes it later, another setData is needed to
     * refresh the rows.
     */
    fun setData(data: List<String>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder()

    inner class ViewHolder : BaseViewHolder(R.layout.item_activity_list) {
        private val titleView: TextView? by lazy { findViewById(R.id.tv_title) }
        override fun bind(position: Int) {
            titleView?.text = data[position]
        }
    }
}
