/*
 * Shows a list of strings, one item_activity_list row per entry, with each string set as that
 * row's title.
 */
package com.midaria.mobile.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter

/**
 * Activity 列表适配器
 */
class ActivityListAdapter(val mContext: Context) : AppAdapter<String>(mContext) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder = ViewHolder()

    private inner class ViewHolder : AppViewHolder(R.layout.item_activity_list) {
        // The view is looked up once, on first bind, and then cached; because it is nullable, the
        // let below skips binding if the lookup found nothing.
        private val titleView: TextView? by lazy { findViewById(R.id.tv_title) }
        override fun bind(position: Int) {
            val item = getItem(position)
            titleView?.let {
                it.text = item
            }
        }
    }
}
