/*
 * Runs a screen where the user picks one digital human from a horizontal list, records up to 60
 * seconds of microphone audio and submits both to create a synthesis task. initData loads the list
 * from GetHumanCloneListApi into the selection adapter. The record button asks for RECORD_AUDIO
 * permission before startRecording, which writes AAC in an MPEG-4 container to the path fixed in
 * initView while a main-thread Runnable updates the time label. isRecording, the recorder, the
 * start time and the timer are state shared by start, stop and the timer. Submit stops any
 * recording, checks the file, uploads it through CosManager, then sends the returned URL to
 * SynthesizeVideoApi.
 */
package com.midaria.mobile.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaRecorder
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.Toaster
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.PermissionInterceptor
import com.hjq.http.EasyHttp
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.shape.view.ShapeButton
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.http.api.GetHumanCloneListApi
import com.midaria.mobile.http.api.SynthesizeVideoApi
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.http.model.HumanCloneItem
import com.midaria.mobile.ui.adapter.HumanCloneSelectionAdapter
import com.midaria.mobile.utils.CosManager
import java.io.File

/**
 * 视频合成页（创建视频合成任务）
 * - 顶部横向 RecyclerView 展示数字人，可单选
 * - 中部录音区域（支持录音，最大时长 60 秒，显示录音时长），录制完成后停止录音
 * - 底部提交按钮，提交时展示加载动画，上传录音后调用创建视频合成任务接口
 */
class SynthesizeVideoActivity : AppActivity(), View.OnClickListener {

    companion object Launcher {

        /**
         * Recording cap in milliseconds, passed to MediaRecorder.setMaxDuration and also checked
         * by the timer's own cutoff.
         */
        private const val MAX_RECORD_MS = 60 * 1000

        fun start(context: Context) {
            val intent = Intent(context, SynthesizeVideoActivity::class.java)
            // A non-Activity context has no task to launch into, so the new-task flag is needed
            // for startActivity to work from it.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

    }

    // 数字人列表 RecyclerView
    private val rvHumanCloneList: RecyclerView? by lazy {
        findViewById(R.id.rv_human_clone_list)
    }

    private val tvRecordTime: TextView? by lazy {
        findViewById(R.id.tv_record_time)
    }

    private val btnRecord: ShapeButton? by lazy {
        findViewById(R.id.btn_record)
    }

    private val btnSubmit: ShapeButton? by lazy {
        findViewById(R.id.btn_submit)
    }

    private val etVideoTitle: EditText? by lazy {
        findViewById(R.id.et_video_title)
    }

    // 数字人列表适配器
    private lateinit var humanCloneAdapter: HumanCloneSelectionAdapter

    /**
     * Non-null only between a successful start and the next stop or failure; each exit path
     * releases it and sets it back to null.
     */
    private var mediaRecorder: MediaRecorder? = null

    /**
     * Stops repeated starts and stops, and tells the timer Runnable whether to keep rescheduling
     * itself.
     */
    private var isRecording: Boolean = false

    /**
     * Wall-clock start time; the displayed duration is measured from here, not read from the
     * recorder.
     */
    private var recordStartTime: Long = 0L
    private val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    // 录音文件
    private var recordFile: File? = null

    override fun getLayoutId(): Int = R.layout.activity_synthesize_video

    override fun initView() {
        // 初始化数字人列表 RecyclerView
        rvHumanCloneList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        humanCloneAdapter = HumanCloneSelectionAdapter(this)
        rvHumanCloneList?.adapter = humanCloneAdapter

        // 设置点击监听
        btnRecord?.setOnClickListener(this)
        btnSubmit?.setOnClickListener(this)

        // 创建录音文件目录
        createRecordFile()
    }

    override fun initData() {
        // 加载数字人列表
        loadHumanCloneList()
    }

    /**
     * 创建录音文件
     */
    private fun createRecordFile() {
        val audioDir = File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), "video_synthesis")
        if (!audioDir.exists()) {
            audioDir.mkdirs()
        }
        // The path is chosen once per Activity instance, so every recording made on this screen
        // overwrites the same timestamped file under the app's external music directory.
        recordFile = File(audioDir, "video_synthesis_${System.currentTimeMillis()}.mp4")
    }

    /**
     * 加载数字人列表
     */
    private fun loadHumanCloneList() {
        EasyHttp.get(this)
            .api(GetHumanCloneListApi())
            .request(object : OnHttpListener<HttpData<java.util.ArrayList<HumanCloneItem>>> {
                override fun onSucceed(result: HttpData<java.util.ArrayList<HumanCloneItem>>?) {
                    // A response with null data leaves the adapter unchanged and shows no error.
                    result?.data?.let { list ->
                        // 更新列表数据
                        humanCloneAdapter.setData(list)
                    }
                }

                override fun onFail(e: Exception?) {
                    Toaster.show("获取数字人列表失败")
                }
            })
    }

    /**
     * 开始录音
     */
    private fun startRecording() {
        // A second start while recording is ignored, so only one recorder is active at a time.
        if (isRecording) return

        try {
            // 如果之前有遗留的 MediaRecorder 实例，先释放
            mediaRecorder?.let {
                // Stop and release are wrapped separately so that a failing stop still lets
                // release run.
                try { it.stop() } catch (ignore: Exception) {}
                try { it.release() } catch (ignore: Exception) {}
            }
            mediaRecorder = null

            mediaRecorder = MediaRecorder()
            mediaRecorder?.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(recordFile?.absolutePath)
                // The recorder stops writing by itself at the cap; the timer below separately
                // resets the state and the button.
                setMaxDuration(MAX_RECORD_MS)
                setAudioSamplingRate(44100)
                setAudioEncodingBitRate(128000)
                // prepare has to come after all the setters and before start; a failure at any
                // step falls into the catch below.
                prepare()
                start()
            }

            isRecording = true
            recordStartTime = System.currentTimeMillis()

            // 更新UI
            btnRecord?.text = "停止录音"
            // The button turns red while recording and goes back to the accent color in
            // stopRecording.
            btnRecord?.shapeDrawableBuilder?.setSolidColor(resources.getColor(R.color.red))?.intoBackground()

            // 启动定时器更新录音时间
            mainHandler.post(recordTimerTask)

            Toaster.show("开始录音")
        } catch (e: Exception) {
            // 出错时确保释放底层资源
            try {
                // The finally block resets the state and shows the error even if this cleanup
                // throws.
                mediaRecorder?.let {
                    try { it.stop() } catch (ignore: Exception) {}
                    try { it.release() } catch (ignore: Exception) {}
                }
            } finally {
                mediaRecorder = null
                isRecording = false
                Toaster.show("录音失败: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * 停止录音
     */
    private fun stopRecording() {
        // Returning early makes this a no-op when idle, which lets submitVideoSynthesis and
        // onDestroy call it unconditionally.
        if (!isRecording) return

        try {
            mediaRecorder?.let {
                // release runs in finally so the recorder is freed even when stop throws, and that
                // exception still reaches the outer catch.
                try { it.stop() } finally { try { it.release() } catch (ignore: Exception) {} }
            }
            Toaster.show("录音已停止")
        } catch (e: Exception) {
            // stop() throws when nothing valid was captured: that file is dropped, so it can't be
            // submitted.
            recordFile?.delete()
            Toaster.show("停止录音时出错: ${e.message}")
        } finally {
            // State, timer and button are reset after both success and failure, so the screen is
            // ready for a new recording.
            mediaRecorder = null
            isRecording = false

            // 停止定时器
            mainHandler.removeCallbacks(recordTimerTask)

            // 更新UI
            btnRecord?.text = "录音"
            btnRecord?.shapeDrawableBuilder?.setSolidColor(resources.getColor(R.color.common_accent_color))?.intoBackground()
        }
    }

    /**
     * 录音计时任务（使用 Handler 朝 postDelayed 实现，确保在主线程更新UI）
     */
    private val recordTimerTask = object : Runnable {
        override fun run() {
            if (!isRecording) return

            // Worked example: a duration of 42,700 ms gives 42700 / 1000 / 60 = 0 minutes and 42 %
            // 60 = 42 seconds, shown as 00:42.
            val currentTime = System.currentTimeMillis()
            val duration = currentTime - recordStartTime
            val minutes = (duration / 1000 / 60).toInt()
            val seconds = (duration / 1000 % 60).toInt()

            // 直接在主线程更新 UI
            tvRecordTime?.text = String.format("%02d:%02d", minutes, seconds)

            // 达到或超过最大录音时长则停止
            if (duration >= MAX_RECORD_MS) {
                stopRecording()
                Toaster.show("录音时间已达最大时长")
                return
            }

            // 继续下一秒更新
            mainHandler.postDelayed(this, 1000)
        }
    }

    /**
     * 提交视频合成
     */
    private fun submitVideoSynthesis() {
        // A blank or missing title becomes an empty string and is sent as it is; only the human
        // and the audio are validated.
        val videoTitle = etVideoTitle?.text?.toString()?.trim() ?: ""
        val selectedHuman = humanCloneAdapter.getSelectedItem()

        // 验证数字人选择
        if (selectedHuman == null) {
            Toaster.show("请选择一个数字人")
            return
        }

        // 正在录音时先停止录音，录音文件完整后再验证与上传
        stopRecording()

        // 验证录音（检查是否已有录音文件）
        if (recordFile == null || !recordFile!!.exists()) {
            Toaster.show("请先录制音频")
            return
        }

        // 检查录音文件是否为空
        val audioFile = recordFile
        // A file that exists but has zero bytes is rejected with the same message.
        if (audioFile != null && audioFile.length() == 0L) {
            Toaster.show("请先录制音频")
            return
        }

        // 使用 CosManager 上传录音文件（在回调中接收结果）
        showDialog()
        // The callback reports success and the uploaded URL; a blank URL is handled as a failed
        // upload.
        CosManager.uploadFile(
            filePath = audioFile!!.absolutePath,
            cosType = CosManager.CosType.HUMAN_CLONE
        ) { success, cosUrl ->
            if (success && cosUrl.isNotBlank()) {
                // 上传成功，调用創建视频合成任务接口
                EasyHttp.post(this)
                    .api(SynthesizeVideoApi()
                        .setName(videoTitle)
                        .setSceneTaskId(selectedHuman.sceneTaskId)
                        .setAudioUrl(cosUrl))
                    .request(object : OnHttpListener<HttpData<Any>> {
                        // On success the screen closes; on failure it stays open with the
                        // selection and recording kept, so the user can submit again.
                        override fun onSucceed(result: HttpData<Any>?) {
                            hideDialog()
                            Toaster.show("视频合成请求已提交")
                            finish()
                        }

                        override fun onFail(e: Exception?) {
                            hideDialog()
                            Toaster.show("视频合成失败: ${e?.message}")
                        }
                    })
            } else {
                hideDialog()
                Toaster.show("音频上传失败")
            }
        }
    }

    /**
     * 开始或停止录音
     */
    private fun toggleRecording() {
        // While recording, the button stops; otherwise permission is requested again before each
        // start.
        if (isRecording) {
            stopRecording()
        } else {
            requestRecordingPermission()
        }
    }

    /**
     * 检查并请求录音权限
     */
    private fun requestRecordingPermission() {
        // startRecording runs only when every requested permission is granted; a denial shows a
        // message instead.
        XXPermissions.with(this)
            .permission(Permission.RECORD_AUDIO)
            .interceptor(PermissionInterceptor("申请录音权限，用于录制音频进行视频合成"))
            .request { _, all ->
                if (all) {
                    startRecording()
                } else {
                    Toaster.show("未获取录音权限，无法录音")
                }
            }
    }

    override fun onClick(view: View) {
        // Only the record and submit buttons are given this listener in initView, so other view
        // ids are ignored.
        when (view.id) {
            R.id.btn_record -> {
                toggleRecording()
            }

            R.id.btn_submit -> {
                submitVideoSynthesis()
            }
        }
    }

    override fun onDestroy() {
        // Stopping here releases the microphone if the user leaves mid-recording, and
        // removeCallbacks clears any timer tick still queued.
        super.onDestroy()
        // 确保停止录音
        stopRecording()
        // 清理定时器
        mainHandler.removeCallbacks(recordTimerTask)
    }
}
