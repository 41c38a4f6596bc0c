/*
 * Lists voice items, each row with a play/pause button, and plays one item's audio URL at a time
 * through a single MediaPlayer shared by the whole adapter. The adapter-level fields player,
 * playingPosition and playingView are shared by every view holder. bind reads playingPosition to
 * pick each row's icon. playAudio either toggles the current player or tears it down through
 * stopPlayback and builds a new one. Callers are expected to call release when the list goes away,
 * and to use replaceData rather than setData.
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
import com.midaria.mobile.http.model.VoiceItem

/**
 * 音频适配器
 */
class VoiceAdapter(val mContext: Context) : AppAdapter<VoiceItem>(mContext) {

    /**
     * The one player for all rows, null when nothing is loaded; playing a different row replaces
     * it rather than reusing it.
     */
    private var player: MediaPlayer? = null
    /**
     * Adapter position of the row being played, or -1 when there is none; it is set only once
     * preparation finishes, so it stays -1 while a tapped row is still preparing.
     */
    private var playingPosition: Int = -1
    /**
     * Holds the button passed to playAudio; findViewById(R.id.iv_use) on it resolves to the button
     * itself because that is its own id.
     */
    private var playingView: View? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppAdapter<VoiceItem>.AppViewHolder {
        return ViewHolder()
    }

    fun release() {
        stopPlayback()
    }

    /**
     * Does nothing to the player when it is null, so it can be called whether or not anything is
     * loaded.
     */
    private fun stopPlayback() {
        player?.also {
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
        }
        player = null
        playingPosition = -1
        playingView?.findViewById<ImageView>(R.id.iv_use)?.setImageResource(R.drawable.icon_play)
        playingView = null
    }

    /**
     * Playback stops first because after setData the old playingPosition would point at a
     * different item.
     */
    fun replaceData(newData: ArrayList<VoiceItem>?) {
        stopPlayback()
        setData(newData)
    }

    inner class ViewHolder : AppAdapter<VoiceItem>.AppViewHolder(R.layout.item_voice) {

        private val coverView: ShapeImageView? by lazy { findViewById(R.id.iv_cover) }
        private val nameView: TextView? by lazy { findViewById(R.id.tv_name) }
        private val descriptionView: TextView? by lazy { findViewById(R.id.tv_description) }
        private val useButton: ImageView? by lazy { findViewById(R.id.iv_use) }

        override fun bind(position: Int) {
            val item = getItem(position)
            nameView?.text = item.name
            descriptionView?.text = item.description
            // The listener is set again on every bind so it captures this bind's item and
            // position, not those of a recycled row.
            useButton?.setOnClickListener {
                if (item.audioUrl.isNotEmpty()) {
                    playAudio(item.audioUrl, position, useButton!!)
                } else {
                    Toast.makeText(mContext, "音频地址无效", Toast.LENGTH_SHORT).show()
                }
            }
            // For example, if row 3 is playing and scrolls off and back, rebinding restores its
            // pause icon from playingPosition.
            if (position == playingPosition) {
                useButton?.setImageResource(R.drawable.icon_pause)
            } else {
                useButton?.setImageResource(R.drawable.icon_play)
            }
        }

        private fun playAudio(url: String, position: Int, button: View) {
            if (position == playingPosition) {
                // 暂停或继续
                if (player?.isPlaying == true) {
                    player?.pause()
                    button.findViewById<ImageView>(R.id.iv_use)?.setImageResource(R.drawable.icon_play)
                } else {
                    player?.start()
                    button.findViewById<ImageView>(R.id.iv_use)?.setImageResource(R.drawable.icon_pause)
                }
            } else {
                // A different row was tapped, so the previous player is released and its icon
                // reset before the new one is built.
                stopPlayback()
                player = MediaPlayer().apply {
                    try {
                        setDataSource(url)
                        // Preparation runs in the background; playback begins only in the prepared
                        // listener below.
                        prepareAsync()
                        setOnPreparedListener {
                            start()
                            // The position is recorded only after start, so rows rebound during
                            // preparation still show the play icon.
                            playingPosition = position
                            playingView = button
                            button.findViewById<ImageView>(R.id.iv_use)?.setImageResource(R.drawable.icon_pause)
                            notifyDataSetChanged() // 刷新UI
                        }
                        setOnCompletionListener {
                            button.findViewById<ImageView>(R.id.iv_use)?.setImageResource(R.drawable.icon_play)
                            playingPosition = -1
                            playingView = null
                            // The captured button may be recycled by now; rebinding resets
                            // whichever row shows the finished item.
                            notifyDataSetChanged()
                        }
                        // Returning false reports the error as unhandled, which makes MediaPlayer
                        // also invoke the completion listener.
                        setOnErrorListener { _, _, _ ->
                            Toast.makeText(mContext, "音频播放失败", Toast.LENGTH_SHORT).show()
                            button.findViewById<ImageView>(R.id.iv_use)?.setImageResource(R.drawable.icon_play)
                            playingPosition = -1
                            playingView = null
                            false
                        }
                    } catch (e: Exception) {
                        // Reached when setDataSource or prepareAsync throws, for example on a
                        // malformed URL.
                        Toast.makeText(mContext, "音频播放失败: ${e.message}", Toast.LENGTH_SHORT).show()
                        stopPlayback()
                    }
                }
            }
        }
    }
}
