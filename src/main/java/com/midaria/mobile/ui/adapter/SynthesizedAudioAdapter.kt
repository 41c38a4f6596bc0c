/*
 * Lists synthesized audio items, each with a title, a description and a play button, and plays one
 * item's audio URL at a time through a single shared MediaPlayer. playingPosition and playingView
 * record which row is playing, and bind reads playingPosition to choose the pause or play icon.
 * Tapping the playing row pauses or resumes it, while tapping another row releases the current
 * player and prepares a new one asynchronously, starting it once ready. The owner calls
 * releasePlayback when done, and resetData stops playback before swapping the list.
 */
package com.midaria.mobile.ui.adapter

import android.content.Context
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.hjq.shape.view.ShapeImageView
import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter
import com.midaria.mobile.http.model.SynthesizedAudioItem

import java.util.ArrayList

class SynthesizedAudioAdapter(mContext: Context) : AppAdapter<SynthesizedAudioItem>(mContext) {
    
    val mContext = mContext
    /**
     * At most one player exists. stopPlayback releases it and sets this to null before a
     * replacement is made.
     */
    private var player: MediaPlayer? = null
    /**
     * -1 means nothing is playing. The value is set only in the prepared callback, so while a
     * player is still preparing, a second tap on the same row starts a fresh preparation instead
     * of toggling.
     */
    private var playingPosition = -1
    /**
     * Holds the playing row's button so stopPlayback can reset its icon without a rebind.
     */
    private var playingView: View? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_synthesized_audio) {
        
        val ivCover: ShapeImageView? by lazy { findViewById(R.id.iv_cover) }
        val tvTitle: TextView? by lazy { findViewById(R.id.tv_title) }
        val tvDescription: TextView? by lazy { findViewById(R.id.tv_description) }
        val ivPlay: ImageView? by lazy { findViewById(R.id.iv_play) }

        override fun bind(position: Int) {
            val item = getItem(position)
            
            // 设置标题和描述
            tvTitle?.text = item.title
            tvDescription?.text = item.description
            
            // 设置播放按钮点击事件
            ivPlay?.setOnClickListener {
                // An empty URL only shows a toast and leaves the current playback untouched.
                if (item.audioUrl.isNotEmpty()) {
                    playAudio(item.audioUrl, position, ivPlay!!)
                } else {
                    Toast.makeText(mContext, "音频地址无效", Toast.LENGTH_SHORT).show()
                }
            }
            
            // 更新播放状态
            if (position == playingPosition) {
                ivPlay?.setImageResource(R.drawable.icon_pause)
            } else {
                ivPlay?.setImageResource(R.drawable.icon_play)
            }
        }
        
        /**
         * playButton is ivPlay itself, and findViewById on a view returns that view when its own
         * id matches, so these lookups change the tapped button's icon.
         */
        fun playAudio(audioUrl: String, position: Int, playButton: View) {
            // 如果点击的是正在播放的项，则暂停/继续播放
            if (position == playingPosition) {
                val mediaPlayer = player
                // A player that exists but is not playing is paused, so start() resumes it from
                // where it stopped.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    player?.pause()
                    playButton.findViewById<ImageView>(R.id.iv_play)?.setImageResource(R.drawable.icon_play)
                } else {
                    player?.start()
                    playButton.findViewById<ImageView>(R.id.iv_play)?.setImageResource(R.drawable.icon_pause)
                }
                return
            }
            
            // 停止当前正在播放的音频
            stopPlayback()
            
            // 创建新的MediaPlayer实例
            player = MediaPlayer().apply {
                try {
                    setDataSource(audioUrl)
                    // prepareAsync returns at once, so playback and playingPosition wait for the
                    // prepared listener.
                    prepareAsync()
                    
                    setOnPreparedListener {
                        start()
                        playingPosition = position
                        playingView = playButton
                        playButton.findViewById<ImageView>(R.id.iv_play)?.setImageResource(R.drawable.icon_pause)
                        // Rebinding lets every visible row pick its icon from the new
                        // playingPosition, which clears a pause icon left on another row.
                        notifyDataSetChanged()
                    }
                    
                    setOnCompletionListener {
                        playButton.findViewById<ImageView>(R.id.iv_play)?.setImageResource(R.drawable.icon_play)
                        playingPosition = -1
                        playingView = null
                        // The captured button may be recycled by now; rebinding resets whichever
                        // row shows the finished item.
                        notifyDataSetChanged()
                    }
                    
                    setOnErrorListener { _, _, _ ->
                        Toast.makeText(mContext, "音频播放失败", Toast.LENGTH_SHORT).show()
                        playButton.findViewById<ImageView>(R.id.iv_play)?.setImageResource(R.drawable.icon_play)
                        playingPosition = -1
                        playingView = null
                        // Returning false marks the error as unhandled, so MediaPlayer then calls
                        // the completion listener, which rebinds the list.
                        false
                    }
                } catch (e: Exception) {
                    Toast.makeText(mContext, "音频播放失败: ${e.message}", Toast.LENGTH_SHORT).show()
                    stopPlayback()
                }
            }
        }
    }
    
    /**
     * 停止播放
     */
    private fun stopPlayback() {
        // stop() is called only while audio is playing, but release() runs for a paused or
        // preparing player too, freeing its native resources.
        player?.apply {
            if (isPlaying) {
                stop()
            }
            release()
        }
        player = null
        
        
        // The icon is reset on the remembered button before the reference is dropped, because a
        // later rebind cannot reach a row that has left the list.
        playingView?.findViewById<ImageView>(R.id.iv_play)?.setImageResource(R.drawable.icon_play)
        playingPosition = -1
        playingView = null
    }
    
    /**
     * 释放播放资源
     */
    fun releasePlayback() {
        // Meant for the host to call when the list goes away, so no player outlives it.
        stopPlayback()
    }
    
    fun resetData(data: ArrayList<SynthesizedAudioItem>?) {
        // playingPosition indexes the old list: left set, the new item at that position would bind
        // with a pause icon.
        stopPlayback()
        setData(data)
    }
}
