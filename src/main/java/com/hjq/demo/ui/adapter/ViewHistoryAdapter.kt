/*
 * Shows watch-history dramas as list rows. The adapter makes one ViewHolder type from
 * item_view_history. Its bind reads the DJXDrama at the given position, loads the cover with Glide
 * and fills the count, progress, type, episode total and title texts. It shows the label only for
 * recent items and sets a click that opens DjPlayActivity at the saved episode.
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

class ViewHistoryAdapter(val mContext: Context) : AppAdapter<DJXDrama>(mContext) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_view_history) {
        /**
         * Each view is looked up once, on first use, and is nullable, so a missing id only skips
         * the step that uses it.
         */
        private val thumbView: RoundImageView? by lazy { findViewById(R.id.dj_thumb) }
        private val labelView: ShapeTextView? by lazy { findViewById(R.id.label_name) }
        private val typeView: TextView? by lazy { findViewById(R.id.textView2) }
        private val totalView: TextView? by lazy { findViewById(R.id.textView3) }
        private val titleView: TextView? by lazy { findViewById(R.id.textView5) }
        private val playCountView: TextView? by lazy { findViewById(R.id.play_num) }
        private val viewCountView: TextView? by lazy { findViewById(R.id.view_count) }

        override fun bind(position: Int) {
            val item = getItem(position)
            thumbView?.let {
                Glide.with(mContext).load(item.coverImage).into(it)
            }

            playCountView?.setText(item.favoriteCount.toString())
            // Progress text, for example index 5 gives 已看到第5集.
            viewCountView?.setText("已看到第" + item.index + "集")
            // The label is only shown within three days (in seconds) of createTime
            val seconds = System.currentTimeMillis() / 1000 - item.createTime
            // createTime is treated as epoch seconds; for example 100000 s ago gives 100000 ≤
            // 259200, so the label shows, while 300000 s hides it.
            labelView?.setVisibility(if (seconds > 259200) View.GONE else View.VISIBLE)
            typeView?.setText(item.type)
            totalView?.setText("${item.total}集")
            titleView?.setText(item.title)
            // The listener is set again on every bind, so a recycled row opens the drama it now
            // shows, not one bound earlier.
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
