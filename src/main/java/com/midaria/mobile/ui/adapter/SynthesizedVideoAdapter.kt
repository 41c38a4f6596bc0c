/*
 * Lists synthesized videos with their name, creation time, state label and cover image, and
 * handles a tap according to the item's state. Each view holder fills its views from the item at
 * its position. It also sets a click handler that either opens the video player or shows a toast
 * saying why nothing can be played.
 */
package com.midaria.mobile.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.hjq.shape.view.ShapeImageView
import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter
import com.midaria.mobile.http.model.SynthesizedHumanItem
import com.hjq.demo.ui.activity.VideoPlayActivity

/**
 * 合成视频列表适配器
 * 用于展示已合成的视频列表
 */
class SynthesizedVideoAdapter(val mContext: Context) : 
    AppAdapter<SynthesizedHumanItem>(mContext) {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return ViewHolder()
    }
    
    inner class ViewHolder : AppViewHolder(R.layout.item_synthesized_video) {
        private val coverView: ShapeImageView? by lazy { findViewById(R.id.iv_cover) }
        private val titleView: TextView? by lazy { findViewById(R.id.tv_title) }
        private val createTimeView: TextView? by lazy { findViewById(R.id.tv_create_time) }
        private val statusView: TextView? by lazy { findViewById(R.id.tv_status) }
        private val playView: ImageView? by lazy { findViewById(R.id.iv_play) }

        override fun bind(position: Int) {
            val item = getItem(position)
            
            // 设置标题
            titleView?.text = item.name
            
            // 设置创建时间
            createTimeView?.text = item.createTime
            
            // 设置视频状态
            val statusText = when (item.state) {
                // State codes map to labels: 10 is in progress, 20 succeeded and 30 failed. Any
                // other value shows the unknown-state label.
                10 -> "合成中"
                20 -> "合成成功"
                30 -> "合成失败"
                else -> "未知状态"
            }
            statusView?.text = statusText
            
            // 加载封面图
            coverView?.let {
                // Glide loads the cover into the image view and shows the example background while
                // the load is pending.
                Glide.with(mContext)
                    .load(item.coverUrl)
                    .placeholder(R.drawable.example_bg)
                    .into(it)
            }
            
            // 设置点击事件
            itemView.setOnClickListener {
                // 判断视频合成的状态
                if (item.state == 20 && !item.videoUrl.isNullOrEmpty()) {
                    // Only a succeeded item with a non-empty video URL opens the player, which
                    // gets the URL and name and starts playback at once. A succeeded item with no
                    // URL falls through to the last branch and its no-video toast.
                    VideoPlayActivity.PlayParameters().setPath(item.videoUrl).setName(item.name).setAutoStart(true).launch(mContext)
                } else if (item.state == 10) {
                    // 视频合成中
                    Toast.makeText(mContext, "视频合成中，请稍后", Toast.LENGTH_SHORT).show()
                } else if (item.state == 30) {
                    // 视频合成失败
                    Toast.makeText(mContext, "视频合成失败", Toast.LENGTH_SHORT).show()
                } else {
                    // 没有可播放的视频
                    Toast.makeText(mContext, "暂无视频可播放", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
