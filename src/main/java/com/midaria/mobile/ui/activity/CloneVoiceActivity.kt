/*
 * Records a spoken sample from the microphone into an app-specific MP4 file while the user reads a
 * training passage, uploads that file and submits a voice clone request. On start, initView
 * fetches the passages over HTTP and initData picks the output path. The record button toggles
 * between startRecording and stopRecording after the RECORD_AUDIO permission is granted. A
 * main-thread runnable shows the elapsed time and stops recording at the limit. The submit button
 * checks the file, uploads it through CosManager and then posts CloneVoiceApi, sharing recorder,
 * isRecording and outputFile across these steps.
 */
package com.midaria.mobile.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.hjq.toast.Toaster
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.PermissionInterceptor
import com.efs.sdk.launch.LaunchManager
import com.hjq.permissions.XXPermissions
import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView
import com.umeng.pagesdk.PageManger
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.http.api.CloneVoiceApi
import com.midaria.mobile.http.api.GetTheTrainingTextApi
import com.midaria.mobile.http.api.TrainingTextDto
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.utils.CosManager
import java.io.File

/**
 * 音色克隆页面
 * 提供录音功能，用户可以录制音频进行音色克隆
 */
class CloneVoiceActivity : AppActivity(), View.OnClickListener {
    companion object Launcher {
        /** 最大录音时长：60秒 */
        const val MAX_RECORD_DURATION_MS = 60 * 1000
        fun start(context: Context) {
            val intent = Intent(context, CloneVoiceActivity::class.java)
            // Starting an activity from a non-Activity context such as an application context
            // requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val tvTextToRead: TextView? by lazy { findViewById(R.id.tv_text_to_read) }
    private val btnChangeText: ShapeTextView? by lazy { findViewById(R.id.btn_change_text) }
    private val tvRecordTime: TextView? by lazy { findViewById(R.id.tv_record_time) }
    private val btnRecord: ShapeButton? by lazy { findViewById(R.id.btn_record) }
    private val btnSubmit: ShapeButton? by lazy { findViewById(R.id.btn_submit) }
    private val etVoiceName: ShapeEditText? by lazy { findViewById(R.id.et_voice_name) }
    private val etVoiceDescription: ShapeEditText? by lazy { findViewById(R.id.et_voice_description) }

    /**
     * Non-null only from a successful startRecording until stopRecording clears it; isRecording is
     * the guard both methods check, not this reference.
     */
    private var recorder: MediaRecorder? = null
    private var isRecording = false
    private var recordStartTime = 0L
    /**
     * Chosen once in initData, so every take in one visit to this screen writes to the same path
     * and replaces the previous recording.
     */
    private var outputFile: File? = null

    /** 训练文本列表 */
    private var trainingTexts: Array<String> = emptyArray()
    /**
     * Bound to the main looper so the timer can update views directly and onDestroy can cancel
     * pending ticks with removeCallbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val timerRunnable = object : Runnable {
        override fun run() {
            if (isRecording) {
                // Example: elapsed 75300 ms gives seconds 75, minutes 1 and remainingSeconds 15,
                // shown as "01:15". Each tick reschedules itself 1000 ms later, so the automatic
                // stop happens on the first tick at or after 60000 ms.
                val elapsed = System.currentTimeMillis() - recordStartTime
                val seconds = (elapsed / 1000).toInt()
                val minutes = seconds / 60
                val remainingSeconds = seconds % 60
                tvRecordTime?.text = String.format("%02d:%02d", minutes, remainingSeconds)
                // 录音达到最大时长自动停止
                if (elapsed >= MAX_RECORD_DURATION_MS) {
                    stopRecording()
                    Toaster.show("录音时间已达最大时长")
                } else {
                    handler.postDelayed(this, 1000)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_clone_voice

    /**
     * The record button acts as a toggle: while recording it stops at once with no permission
     * check, and otherwise it asks for RECORD_AUDIO before starting.
     */
    private fun checkPermissionAndRecord() {
        // 如果正在录音，则停止录音
        if (isRecording) {
            stopRecording()
            return
        }
        // 录音需要权限
        XXPermissions.with(this).permission(Manifest.permission.RECORD_AUDIO)
            .interceptor(PermissionInterceptor("申请录音权限，用于录制音频进行音色克隆"))
            .request { _, allGranted ->
            if (allGranted) {
                startRecording()
            } else {
                Toaster.show("未获取录音权限，无法录音")
            }
        }
    }

    override fun initView() {
        // 设置点击监听器
        btnChangeText?.setOnClickListener(this)
        btnRecord?.setOnClickListener(this)
        btnSubmit?.setOnClickListener(this)
        // 加载训练文本
        loadTrainingTexts()
    }

    /**
     * Only builds the path; the file itself is created by MediaRecorder when recording starts.
     */
    override fun initData() {
        // 准备输出文件
        prepareOutputFile()
    }

    /**
     * 换一段
     * 从文本列表中按顺序切换到下一段文本显示给用户
     */
    private fun changeText() {
        // The list stays empty when the text request succeeds but returns null data, so the button
        // does nothing in that case.
        if (trainingTexts.isEmpty()) return
        // 当前文本不在列表中时按第一段处理
        val currentText = tvTextToRead?.text.toString()
        var currentIndex = 0
        for (i in trainingTexts.indices) {
            if (trainingTexts[i] == currentText) {
                currentIndex = i
                break
            }
        }
        // Example: with five texts, showing index 4 wraps to index 0. Text not found in the list
        // gives currentIndex 0, so the second passage is shown.
        val nextIndex = (currentIndex + 1) % trainingTexts.size
        tvTextToRead?.text = trainingTexts[nextIndex]
    }

    /**
     * 调用音色克隆 API 提交克隆任务
     * @param audioUrl 已上传到 COS 的音频地址
     */
    private fun submitClone(audioUrl: String) {
        val voiceName = etVoiceName?.text?.toString()?.trim().orEmpty()
        val description = etVoiceDescription?.text?.toString()?.trim().orEmpty()
        // The loading dialog opened in submitVoice is still showing here, so every exit path, this
        // one included, must call hideDialog.
        if (voiceName.isEmpty()) {
            hideDialog()
            Toaster.show("请输入音色名称")
            return
        }

            // Success only shows a message and closes the screen; the returned data is not
            // inspected.
            com.hjq.http.EasyHttp.post(this).api(CloneVoiceApi().setName(voiceName).setAudioUrl(audioUrl).setDescription(description)).request(object : com.hjq.http.listener.OnHttpListener<HttpData<Any>> {
                override fun onSucceed(result: HttpData<Any>?) {
                    hideDialog()
                    Toaster.show("音色克隆成功")
                    finish()
                }

                override fun onFail(e: Exception?) {
                    hideDialog()
                    Toaster.show("音色克隆失败: ${e?.message}")
                }
            })
    }

    /** 准备输出文件 */
    private fun prepareOutputFile() {
        // 使用应用专属音乐目录
        val recordingsDir = File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), "voice_clones")

        // 确保目录存在
        if (!recordingsDir.exists()) {
            // The mkdirs result is not checked; a missing directory only appears later as a
            // failure in prepare() inside startRecording.
            recordingsDir.mkdirs()
        }

        // 生成带时间戳的文件名
        val timestamp = System.currentTimeMillis()
        // The millisecond timestamp gives a new file name on each visit to this screen, for
        // example voice_clone_1700000000000.mp4.
        outputFile = File(recordingsDir, "voice_clone_$timestamp" + ".mp4")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_change_text -> {
                changeText()
            }

            R.id.btn_record -> {
                checkPermissionAndRecord()
            }

            R.id.btn_submit -> {
                submitVoice()
            }
        }
    }

    /**
     * stopRecording returns at once when nothing is recording, so this call only matters if the
     * screen closes mid-recording.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 确保 Activity 销毁时停止录音
        stopRecording()
        // 移除 Handler 回调
        handler.removeCallbacks(timerRunnable)
    }

    /** 从接口加载训练文本 */
    private fun loadTrainingTexts() {
        com.hjq.http.EasyHttp.post(this).api(GetTheTrainingTextApi()).request(object :
            com.hjq.http.listener.OnHttpListener<HttpData<List<TrainingTextDto>>> {
            override fun onSucceed(result: HttpData<List<TrainingTextDto>>) {
                // 解析响应数据，data 为 List<TrainingTextDto>
                result.data?.let { textList ->
                    if (textList.isEmpty()) {
                        setDefaultText()
                    } else {
                        // Each DTO is reduced to its segment text, and the first one is shown at
                        // once so the view matches index 0 for changeText.
                        textList.map { it.getSegText() }.toTypedArray().let { trainingTexts = it }
                        trainingTexts.apply { tvTextToRead?.text = this[0] }
                    }
                }
            }

            // A failed request falls back to the built-in passages, so reading material is still
            // available offline.
            override fun onFail(e: Exception?) {
                // 接口调用失败时使用默认文本
                setDefaultText()
                Toaster.show("获取训练文本失败，使用默认文本")
            }
        })
    }

    /** 设置默认文本 */
    private fun setDefaultText() {
        // Replaces any earlier list with five fixed passages and shows the first.
        trainingTexts = arrayOf(
            "今天天气很好，阳光明媚，我决定去公园散步。公园里有很多人，有的在跑步，有的在打太极，还有的在聊天。我也找了一个安静的角落坐下，享受这美好的时光。",
            "人工智能是计算机科学的一个分支，它企图了解智能的实质，并生产出一种新的能以人类智能相似的方式做出反应的智能机器。该领域的研究包括机器人、语言识别、图像识别、自然语言处理和专家系统等。",
            "阅读是一种主动的过程，通过阅读书籍、杂志、报纸或其他书面材料来获取信息、知识、娱乐或启发。阅读有助于扩展词汇量、提高语言能力、增强专注力和想象力。",
            "音乐是人类文化的重要组成部分，它能够表达情感、传递信息、促进社交和提供娱乐。不同文化背景下的音乐风格各异，但都能触动人心，带来美的享受。",
            "健康的生活方式包括均衡饮食、适量运动、充足睡眠和良好的心理状态。保持健康的生活习惯有助于预防疾病、提高生活质量并延长寿命。"
        )
        // 显示第一段默认文本
        if (trainingTexts.isNotEmpty()) {
            tvTextToRead?.text = trainingTexts[0]
        }
    }

    private fun startRecording() {
        if (isRecording) return
        try {
            // Any leftover recorder is stopped and released with errors ignored, so an old
            // instance does not keep holding the microphone.
            recorder?.apply {
                try {
                    stop()
                } catch (_: Exception) {
                }
                try {
                    release()
                } catch (_: Exception) {
                }
            }
            recorder = null
            recorder = MediaRecorder()
            recorder?.apply {
                // MediaRecorder needs this order: source, then format, then encoder and its
                // settings, then prepare() before start(); calling them in another order throws
                // IllegalStateException.
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(outputFile?.absolutePath)
                // The recorder enforces the same 60-second cap on its own, separately from the UI
                // timer.
                setMaxDuration(MAX_RECORD_DURATION_MS)
                // 设置音频采样率和比特率
                setAudioSamplingRate(44100)
                setAudioEncodingBitRate(128000)
                prepare()
                start()
            }
            // State and UI change only after start() returns, so a failure in setup leaves
            // isRecording false and the timer not running.
            isRecording = true
            recordStartTime = System.currentTimeMillis()
            btnRecord?.text = "停止"
            btnRecord?.getShapeDrawableBuilder()?.setSolidColor(resources.getColor(R.color.red))?.intoBackground()
            // 启动定时器更新录音时间
            handler.post(timerRunnable)
            Toaster.show("开始录音")
        } catch (e: Exception) {
            // 确保资源释放，释放失败忽略
            recorder?.apply {
                try {
                    stop()
                } catch (_: Exception) {
                }
                try {
                    release()
                } catch (_: Exception) {
                }
            }
            recorder = null
            isRecording = false
            Toaster.show("录音失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 停止录音
     */
    private fun stopRecording() {
        // Makes repeated calls from the button, the timer and onDestroy do nothing once recording
        // has ended.
        if (!isRecording) return
        try {
            recorder?.apply {
                // release() sits in finally so the recorder is freed even when stop() throws; that
                // exception still reaches the outer catch.
                try {
                    stop()
                } finally {
                    try {
                        release()
                    } catch (_: Exception) {
                    }
                }
            }
            Toaster.show("录音已停止")
        } catch (e: Exception) {
            // stop() throws when nothing valid was captured: that file is dropped, so it can't be
            // uploaded.
            outputFile?.delete()
            Toaster.show("停止录音时出错: ${e.message}")
        } finally {
            // Cleared on both paths so the next startRecording always builds a fresh recorder.
            recorder = null
        }
        // Reached after either branch, so the flag, timer and button always return to the idle
        // state.
        isRecording = false
        // 停止定时器
        handler.removeCallbacks(timerRunnable)

        btnRecord?.setText("录音")
        btnRecord?.getShapeDrawableBuilder()?.setSolidColor(resources.getColor(R.color.common_accent_color))?.intoBackground()
    }

    /**
     * 提交音色克隆
     */
    private fun submitVoice() {
        // Submitting during a take would upload a file that is still being written.
        if (isRecording) {
            Toaster.show("请先停止录音")
            return
        }

        // 检查是否有录音文件
        if (outputFile == null || !outputFile!!.exists()) {
            Toaster.show("请先录制音频")
            return
        }
        // 检查录音文件是否为空
        if (outputFile!!.length() == 0L) {
            Toaster.show("录音文件为空，请重新录制")
            return
        }
        showDialog()
        // A blank URL counts as a failed upload even if success is true, because the clone request
        // needs an audio address.
        CosManager.uploadFile(outputFile!!.absolutePath, CosManager.CosType.VOICE_CLONE) { success, url ->
            if (success && !url.isNullOrBlank()) {
                timber.log.Timber.d("上传成功，文件地址为：$url")
                // 调用 API 提交克隆任务
                submitClone(url)
            } else {
                hideDialog()
                Toaster.show("音频上传失败")
            }
        }
    }

    /**
     * Each tracing pair wraps the matching super call, so the traced span covers only the
     * framework lifecycle work.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }
}
