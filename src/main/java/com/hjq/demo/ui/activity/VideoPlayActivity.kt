/*
 * Plays one video full screen, configured by a PlayParameters object passed in under the
 * PARAMETERS key. PlayParameters is built with chained setters, and its launch method picks this
 * activity or the Portrait or Landscape subclass from the orientation value. initData reads the
 * parameters and sets up the PlayerView. The player callbacks then read and update that same
 * playParameters instance: they record progress during playback, seek back to it on start, and
 * choose between looping and finishing at the end. The instance is also saved to and read back
 * from the instance-state Bundle, so progress can outlive activity recreation.
 */
package com.hjq.demo.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.demo.R
import com.midaria.mobile.app.AppActivity
import com.hjq.demo.widget.PlayerView
import java.io.File

/**
 * Open so Portrait and Landscape can subclass it; it becomes the player's listener in initView.
 */
open class VideoPlayActivity : AppActivity(),
    PlayerView.Listener {

    companion object {
        const val PARAMETERS = "parameters"
    }

    /**
     * Looked up lazily and nullable, and every use is null-safe, so a layout without this view
     * skips player setup instead of crashing.
     */
    private val playerView : PlayerView? by lazy {
        findViewById(R.id.pv_video_play_view)
    }

    /**
     * Holds all playback settings plus the running progress; null until initData assigns it, and
     * replaced by onRestoreInstanceState.
     */
    private var playParameters: PlayParameters? = null

    override fun getLayoutId(): Int {
        return R.layout.video_play_activity
    }

    /**
     * Missing parameters leave nothing to play, so the activity throws instead of showing an empty
     * player.
     */
    override fun initData() {
        // 尝试初始化一些数据
        playParameters = getParcelable<PlayParameters>(PARAMETERS)
            ?: throw IllegalArgumentException("are you ok?")
        // The !! calls cannot fail here, because the statement above either assigned a non-null
        // value or threw.
        playerView?.let { view ->
            view.setVideoTitle(playParameters!!.name)
            view.setVideoSource(playParameters!!.path)
            view.setShowControls(playParameters!!.showControls)
            // With autoStart false the player stays idle until the user starts it.
            if(playParameters!!.autoStart) {
                view.start()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saving playParameters, whose progress onPlayProgress keeps current, lets a recreated
        // activity resume near the last reported position.
        super.onSaveInstanceState(outState)
        // 保存播放路径和已经播放的进度，以便在异常情况时能够重新恢复
        outState.putParcelable(PARAMETERS, playParameters)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // This replaces the object; onPlayStart then seeks using the restored progress.
        super.onRestoreInstanceState(savedInstanceState)
        // 取出来
        playParameters = savedInstanceState.getParcelable(PARAMETERS)
    }

    override fun initView() {
        playerView?.let { view ->
            view.setLifecycleOwner(this)
            // Registering this activity routes the player's start, progress, back and end
            // callbacks to the methods below.
            view.setListener(this)
        }
    }

    override fun onPlayStart(view: PlayerView) {
        // A progress of 0, as on a fresh launch, leaves playback at the beginning; any positive
        // value, such as one restored after recreation, is passed to setProgress.
        val progress = playParameters?.progress ?: 0
        if(progress > 0) {
            playerView?.setProgress(progress)
        }
    }

    override fun onClickBack(view: PlayerView) {
        // 等同于用户按下了返回键
        onBackPressed()
    }

    /**
     * Called during playback; updating the shared object in place means the next
     * onSaveInstanceState captures the latest value.
     */
    override fun onPlayProgress(view: PlayerView) {
        // 保存当前的播放进度
        playParameters?.setProgress(view.getProgress())
    }

    override fun onPlayEnd(view: PlayerView) {
        val parameters = playParameters ?: return
        // Loop is checked first and returns early, so with both loop and finishOnEnd true the
        // video restarts and the activity never finishes on its own.
        if(parameters.loop) {
            // 如果视频播放结束了，并且播放模式为循环播放
            // 重置播放进度为 0
            playerView?.setProgress(0)
            // 再次启动播放
            playerView?.start()
            return
        }
        if(parameters.finishOnEnd) {
            finish()
        }
    }

    override fun initLayout() {
        super.initLayout()
        // Hides the system bars so the video fills the screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
    }

    /**
     * Each setter returns this through apply, so calls chain, e.g.
     * PlayParameters().setFile(f).setLoop(true).launch(context). Defaults are: show controls, auto
     * start, no loop, finish at end, unspecified orientation.
     */
    class PlayParameters() : Parcelable {
        private var _progress = 0
        private var _path: String? = null
        private var _name: String? = null
        private var _showControls = true
        private var _autoStart = true
        private var _loop = false
        private var _finishOnEnd = true
        /**
         * Only read by launch to choose the activity class; it is not applied inside the player.
         */
        private var _orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        val progress: Int
            get() = _progress

        val path: String?
            get() = _path

        val name: String?
            get() = _name

        val finishOnEnd: Boolean
            get() = _finishOnEnd

        val autoStart: Boolean
            get() = _autoStart

        val showControls: Boolean
            get() = _showControls

        val loop: Boolean
            get() = _loop

        fun setLoop(loop: Boolean) = apply {
            _loop = loop
        }

        fun setProgress(progress: Int) = apply {
            _progress = progress
        }

        /**
         * Name is filled only if still null: setName("Intro").setFile(File("clips/a.mp4")) keeps
         * "Intro", while setFile alone sets the name to "a.mp4".
         */
        fun setFile(file: File) = apply {
            _path = file.path
            if(_name == null) {
                _name = file.name
            }
        }

        fun setPath(path: String?) = apply {
            _path = path
        }

        fun setName(name: String?) = apply {
            _name = name
        }

        fun launch(context: Context) {
            val intent = Intent()
            // PORTRAIT maps to Portrait, LANDSCAPE to Landscape, and any other value, including
            // the unspecified default, to this base class.
            when(_orientation) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> intent.setClass(context, Portrait::class.java)
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> intent.setClass(context, Landscape::class.java)
                else -> intent.setClass(context, VideoPlayActivity::class.java)
            }
            intent.putExtra(PARAMETERS, this)
            // Starting an activity from a non-Activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK, or Android rejects the call.
            if(context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun setOrientation(orientation: Int) = apply {
            _orientation = orientation
        }

        fun setFinishOnEnd(finishOnEnd: Boolean) = apply {
            _finishOnEnd = finishOnEnd
        }

        fun setAutoStart(autoStart: Boolean) = apply {
            _autoStart = autoStart
        }

        fun setShowControls(showControls: Boolean) = apply {
            _showControls = showControls
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing the order or
         * adding a field on only one side would shift every later read. Any nonzero byte reads as
         * true.
         */
        constructor(parcel: Parcel) : this() {
            _path = parcel.readString()
            _name = parcel.readString()
            _orientation = parcel.readInt()
            _progress = parcel.readInt()
            _showControls = parcel.readByte() != 0.toByte()
            _loop = parcel.readByte() != 0.toByte()
            _autoStart = parcel.readByte() != 0.toByte()
            _finishOnEnd = parcel.readByte() != 0.toByte()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(_path)
            parcel.writeString(_name)
            parcel.writeInt(_orientation)
            parcel.writeInt(_progress)
            parcel.writeByte(if (_showControls) 1 else 0)
            parcel.writeByte(if (_loop) 1 else 0)
            parcel.writeByte(if (_autoStart) 1 else 0)
            parcel.writeByte(if (_finishOnEnd) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            /**
             * Exposes CREATOR as a static Java field, which is where Android looks for a
             * Parcelable's creator.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<PlayParameters> {
                override fun createFromParcel(parcel: Parcel): PlayParameters {
                    return PlayParameters(parcel)
                }

                override fun newArray(size: Int): Array<PlayParameters?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    // 竖屏
    class Portrait : VideoPlayActivity()

    // 横屏
    class Landscape : VideoPlayActivity()

}
