/*
 * Binds each clone item to a row, setting its name and creation time as text and loading a cover
 * image with Glide.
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
 * 我的克隆人列表适配器: 视频封面、名称与创建时间
 */
class HumanCloneAdapter(val mContext: Context) : AppAdapter<HumanCloneItem>(mContext) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_human_clone) {
        private val coverView: ShapeImageView? by lazy { findViewById(R.id.iv_cover) }
        private val nameView: TextView? by lazy { findViewById(R.id.tv_name) }
        private val createTimeView: TextView? by lazy { findViewById(R.id.tv_create_time) }

        override fun bind(position: Int) {
            val item = getItem(position)
            nameView?.text = item.name
            createTimeView?.text = item.createTime
            coverView?.let {
                // The cover is loaded from the item's videoUrl, with example_bg shown until the
                // load finishes. Glide.with(mContext) ties the request to the adapter's context.
                Glide.with(mContext).load(item.videoUrl).placeholder(R.drawable.example_bg).into(it)
            }
        }
    }
}
