/*
 * Shows dramas as list rows for the mine screen, like the history list but with
 * item_view_history_mine and no watched-episode text. One ViewHolder type is made per row. Its
 * bind takes the DJXDrama at the position, loads the cover with Glide, fills count, type, total
 * and title, and shows the label only for recent items. A click opens DjPlayActivity with
 * item.index as the episode.
 */
package com.hjq.demo.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bytedance.sdk.djx.model.DJXDrama
import com.hjq.demo.R
import com.midaria.mobile.app.AppAdapter
import com.hjq.demo.ui.activity.DjPlayActivity
import com.hjq.demo.widget.RoundImageView
import com.hjq.shape.view.ShapeTextView

class ViewHistoryMineAdapter(val mContext: Context) : AppAdapter<DJXDrama>(mContext) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_view_history_mine) {
        /**
         * Views are found lazily, once per holder; a null result just skips that field.
         */
        private val thumbView: RoundImageView? by lazy { findViewById(R.id.dj_thumb) }
        private val labelView: ShapeTextView? by lazy { findViewById(R.id.label_name) }
        private val typeView: TextView? by lazy { findViewById(R.id.textView2) }
        private val totalView: TextView? by lazy { findViewById(R.id.textView3) }
        private val titleView: TextView? by lazy { findViewById(R.id.textView5) }
        private val playCountView: TextView? by lazy { findViewById(R.id.play_num) }

        override fun bind(position: Int) {
            val item = getItem(position)
            thumbView?.let {
                Glide.with(mContext).load(item.coverImage).into(it)
            }

            playCountView?.setText(item.favoriteCount.toString())
            // The label is only shown within three days (in seconds) of createTime
            val seconds = System.currentTimeMillis() / 1000 - item.createTime
            // createTime counts as epoch seconds here; 200000 s ago keeps the label visible,
            // 259201 s hides it.
            labelView?.setVisibility(if (seconds > 259200) View.GONE else View.VISIBLE)
            typeView?.setText(item.type)
            totalView?.setText("${item.total}集")
            titleView?.setText(item.title)
            // Rebound on each bind so recycled rows open their current item.
            getItemView().setOnClickListener { v: View? ->
                DjPlayActivity.start(
                    mContext,
                    item.id,
                    item.index
                )
            }
        }
    }
}
