/*
 * Binds an ordered list of BusStationItem stops into rows built from item_bus_platform_detail,
 * each showing the stop name. The row's position alone decides its decoration: the first row gets
 * a start marker, the last row an end marker, and every row between shows an arrow. Each holder
 * looks up its views lazily, only once.
 */
package com.midaria.mobile.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.amap.api.services.busline.BusStationItem
import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter

class BusLinePlatformListAdapter(val mContext: Context) :
    AppAdapter<BusStationItem>(mContext) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_bus_platform_detail) {
        /**
         * Each lookup runs on first access and is reused for every later bind of this holder.
         */
        private val platformName by lazy { findViewById<TextView>(R.id.platform_name) }
        private val view1 by lazy { findViewById<View>(R.id.view1) }
        private val lineJiantou by lazy { findViewById<ImageView>(R.id.line_jiantou) }
        private val lineStartOrEnd by lazy { findViewById<TextView>(R.id.line_start_or_end) }
        override fun bind(position: Int) {
            val item = getItem(position)
            platformName?.text = item.busStationName
            // 第一个和最后一个不显示箭头，改为显示起终点标记
            if (position == 0) {
                view1?.visibility = View.VISIBLE
                lineJiantou?.visibility = View.GONE
                lineStartOrEnd?.visibility = View.VISIBLE
                lineStartOrEnd?.text = "起"
                lineStartOrEnd?.setBackgroundColor(Color.parseColor("#4CAF50"))
            } else if (position == data.size - 1) {
                // view1 is hidden only on the last row.
                view1?.visibility = View.GONE
                lineJiantou?.visibility = View.GONE
                lineStartOrEnd?.visibility = View.VISIBLE
                lineStartOrEnd?.text = "终"
                lineStartOrEnd?.setBackgroundColor(Color.parseColor("#FF5722"))
            } else {
                view1?.visibility = View.VISIBLE
                lineJiantou?.visibility = View.VISIBLE
                lineStartOrEnd?.visibility = View.GONE
            }
        }
    }
}
