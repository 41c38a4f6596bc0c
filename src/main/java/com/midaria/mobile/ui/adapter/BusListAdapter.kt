/*
 * Lists bus lines, one row per BusLineItem, showing a trimmed line name and the terminal station
 * as the direction. Tapping a row opens BusLineActivity and passes the line's id under the
 * "busLineId" extra.
 */
package com.midaria.mobile.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.amap.api.services.busline.BusLineItem
import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter
import com.midaria.mobile.ui.activity.BusLineActivity

class BusListAdapter(val mContext: Context) : AppAdapter<BusLineItem>(mContext) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_bus) {
        private val busName by lazy { findViewById<TextView>(R.id.bus_name) }
        private val directionTv by lazy { findViewById<TextView>(R.id.direction_tv) }
        override fun bind(position: Int) {
            val item = getItem(position)
            // Keeps only the text before the first "(", so "12(A--B)" shows as "12", and a name
            // without "(" is shown whole.
            busName?.text = item.busLineName.split("(")[0]
            directionTv?.text = "方向 ${item.terminalStation}"
            // The listener is set again on every bind, so a recycled row opens the item it now
            // shows.
            getItemView().setOnClickListener { onItemClick(item, it) }
        }

        private fun onItemClick(item: BusLineItem, view: View) {
            val intent = Intent(view.context, BusLineActivity::class.java)
            intent.putExtra("busLineId", item.busLineId)
            view.context.startActivity(intent)
        }
    }
}
