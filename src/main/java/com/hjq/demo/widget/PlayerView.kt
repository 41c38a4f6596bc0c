/*
 * Builds a player entirely in code: a full-size VideoView with two bars layered over it. The top
 * bar holds the back text and the title; the bottom bar holds the play/pause icon and the seek
 * bar. Positions are in milliseconds throughout: the seek bar's max becomes the video duration
 * once the video is prepared, and a self-reposting task copies the current position into the bar
 * each second while the video plays. The owner sets a source and then calls start(). Registering a
 * lifecycle owner makes the view pause on ON_PAUSE, resume on ON_RESUME what was playing, and stop
 * playback on ON_DESTROY.
 */
package com.hjq.demo.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 *    desc   : 视频播放控件: 平台 VideoView 播放; 上方返回与标题, 下方播放/暂停与进度条
 */
class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), LifecycleEventObserver {

    /**
     * Added first to the FrameLayout, so the two bars added later are drawn on top of the video.
     */
    private val videoView = VideoView(context)
    private val backView = TextView(context)
    private val titleView = TextView(context)
    private val playView = ImageView(context)
    private val seekBar = SeekBar(context)
    private val topBar = LinearLayout(context)
    private val bottomBar = LinearLayout(context)

    /**
     * Every callback goes through ?., so with no listener set the player still works and simply
     * notifies no one.
     */
    private var listener: Listener? = null

    /** 进入后台前是否在播放, 回到前台时据此继续 */
    private var playingBeforePause = false

    /** 播放中每秒刷新进度并通知监听器 */
    private val progressTask = object : Runnable {
        override fun run() {
            // The seek bar holds milliseconds, matching currentPosition, because its max is set to
            // the duration on prepare.
            seekBar.progress = videoView.currentPosition
            listener?.onPlayProgress(this@PlayerView)
            // The task reposts itself only while the video plays, so pausing or reaching the end
            // ends the chain on its own.
            if (videoView.isPlaying) {
                postDelayed(this, 1000)
            }
        }
    }

    init {
        setBackgroundColor(Color.BLACK)
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))

        backView.text = "返回"
        backView.setTextColor(Color.WHITE)
        // These padding values are raw pixels, not dp.
        backView.setPadding(24, 24, 24, 24)
        backView.setOnClickListener { listener?.onClickBack(this) }
        titleView.setTextColor(Color.WHITE)
        titleView.isSingleLine = true
        topBar.gravity = Gravity.CENTER_VERTICAL
        topBar.addView(backView)
        // Zero width with weight 1 lets the title take all the space left beside the back text.
        topBar.addView(titleView, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(topBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))

        playView.setImageResource(android.R.drawable.ic_media_play)
        // Chooses by the video's actual playing state rather than by the icon, so the two cannot
        // drift apart.
        playView.setOnClickListener { if (videoView.isPlaying) pause() else start() }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags seek the video; progress written by progressTask or setProgress also
                // fires this callback and is ignored here.
                if (fromUser) {
                    videoView.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        bottomBar.gravity = Gravity.CENTER_VERTICAL
        bottomBar.addView(playView)
        bottomBar.addView(seekBar, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(bottomBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))

        videoView.setOnPreparedListener {
            // Example: a 90 s video gives a max of 90000, so progress 45000 puts the thumb
            // halfway.
            seekBar.max = videoView.duration
            listener?.onPlayStart(this)
        }
        // pause() is not called on this path, so completion resets the icon and stops the task
        // itself.
        videoView.setOnCompletionListener {
            playView.setImageResource(android.R.drawable.ic_media_play)
            removeCallbacks(progressTask)
            listener?.onPlayEnd(this)
        }
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        // Nothing is observed until this is called; the observer removes itself again on
        // ON_DESTROY.
        owner.lifecycle.addObserver(this)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setVideoTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setVideoSource(path: String?) {
        videoView.setVideoPath(path)
    }

    fun setShowControls(show: Boolean) {
        // Hides only the overlay bars; the video keeps filling the view and playing.
        topBar.visibility = if (show) VISIBLE else GONE
        bottomBar.visibility = if (show) VISIBLE else GONE
    }

    /** 开始播放; 尚未就绪时就绪后自动开始 */
    fun start() {
        videoView.start()
        playView.setImageResource(android.R.drawable.ic_media_pause)
        // Clearing before posting keeps a single tick chain when start() is called while already
        // playing; two chains would each repost every second.
        removeCallbacks(progressTask)
        post(progressTask)
    }

    fun pause() {
        videoView.pause()
        playView.setImageResource(android.R.drawable.ic_media_play)
        removeCallbacks(progressTask)
    }

    /** 播放进度 (毫秒) */
    fun setProgress(progress: Int) {
        videoView.seekTo(progress)
        // The bar is set now rather than at the next tick, which may never come while paused.
        seekBar.progress = progress
    }

    fun getProgress(): Int = videoView.currentPosition

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                // Recorded before pausing, so a video the user had already paused stays paused on
                // ON_RESUME.
                playingBeforePause = videoView.isPlaying
                if (playingBeforePause) pause()
            }
            Lifecycle.Event.ON_RESUME -> if (playingBeforePause) start()
            Lifecycle.Event.ON_DESTROY -> {
                // Cancels any pending tick, releases playback and unregisters from the lifecycle
                // that is ending.
                removeCallbacks(progressTask)
                videoView.stopPlayback()
                source.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }

    /**
     * Each callback receives the PlayerView, so one listener can serve several players;
     * onPlayStart fires when the video is prepared, not when start() is called.
     */
    interface Listener {
        fun onPlayStart(view: PlayerView)

        fun onPlayProgress(view: PlayerView)

        fun onPlayEnd(view: PlayerView)

        fun onClickBack(view: PlayerView)
    }
}
