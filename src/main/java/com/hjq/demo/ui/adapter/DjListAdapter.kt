/*
 * Binds DJXDrama items into item_dj_list rows. It loads the cover with Glide and shows the title
 * and the episode count. A tap on a row opens DjPlayActivity with that drama's id and index.
 */
package com.hjq.demo.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bytedance.sdk.djx.model.DJXDrama
import com.hjq.demo.R
import com.hjq.demo.ui.activity.DjPlayActivity
import com.hjq.demo.widget.RoundImageView
import com.midaria.mobile.app.AppAdapter

/**
 *    desc   : 短剧网格: 封面、剧名与集数, 点击播放
 */
class DjListAdapter(val mContext: Context) : AppAdapter<DJXDrama>(mContext) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_dj_list) {
        /**
         * The views are looked up lazily and are nullable, so a missing id skips that field
         * instead of failing the bind.
         */
        private val thumbView: RoundImageView? by lazy { findViewById(R.id.dj_thumb) }
        private val titleView: TextView? by lazy { findViewById(R.id.textView5) }
        private val totalView: TextView? by lazy { findViewById(R.id.textView3) }

        override fun bind(position: Int) {
            val item = getItem(position)
            thumbView?.let { Glide.with(mContext).load(item.coverImage).into(it) }
            titleView?.text = item.title
            // Example: a total of 80 shows as "80集".
            totalView?.text = "${item.total}集"
            // The listener is set again on every bind, so a recycled row always plays the drama it
            // currently shows.
            getItemView().setOnClickListener { DjPlayActivity.start(mContext, item.id, item.index) }
        }
    }
}
