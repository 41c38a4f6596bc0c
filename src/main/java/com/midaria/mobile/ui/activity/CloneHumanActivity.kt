/*
 * Lets the user pick one video from the gallery, preview it and enter a name, then uploads the
 * video and posts a clone request with the resulting URL. The picker callback stores the chosen
 * path in videoPath, and submitCloneHuman reads it. Submission runs in a fixed order: local
 * checks, showDialog, upload through CosManager, then an EasyHttp post in submitClone. The loading
 * dialog opened before the upload is closed by whichever callback ends the chain, on upload
 * failure or on the HTTP result.
 */
package com.midaria.mobile.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.widget.EditText
import com.bytedance.sdk.commonsdk.biz.proguard.common.ImageEngineFactory
import com.bytedance.sdk.commonsdk.biz.proguard.common.SandboxPathTransformer
import com.hjq.toast.Toaster
import com.bumptech.glide.Glide
import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeImageView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.http.api.CloneHumanApi
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.utils.CosManager
import java.io.File
import java.util.ArrayList

class CloneHumanActivity : AppActivity() {

    /**
     * Stays null until the picker returns a result; submitCloneHuman refuses to continue while it
     * is null.
     */
    private var videoPath: String? = null
    private val videoPreview by lazy { findViewById<ShapeImageView>(R.id.iv_video_preview) }
    private val selectVideoButton by lazy { findViewById<ShapeButton>(R.id.btn_select_video) }
    private val humanNameInput by lazy { findViewById<EditText>(R.id.et_human_name) }
    private val submitButton by lazy { findViewById<ShapeButton>(R.id.btn_submit) }

    override fun getLayoutId(): Int {
        return R.layout.activity_clone_human
    }

    override fun initData() {
    }

    override fun initListeners() {
        selectVideoButton?.setOnClickListener {
            openVideoPicker()
        }

        submitButton?.setOnClickListener {
            submitCloneHuman()
        }
    }

    /**
     * Only one video can be picked. Cancelling shows a toast and keeps any earlier selection and
     * preview.
     */
    private fun openVideoPicker() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .setMaxSelectNum(1)
            .setSandboxFileEngine(SandboxPathTransformer())
            .setImageEngine(ImageEngineFactory.create())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // An empty result leaves the previous path and preview as they were.
                    if (result.isNotEmpty()) {
                        val media = result[0]
                        videoPath = media.availablePath
                        loadVideoPreview(media.availablePath)
                    }
                }

                override fun onCancel() {
                    Toaster.show("取消选择视频")
                }
            })
    }

    private fun loadVideoPreview(videoPath: String) {
        // Glide renders a preview image from the video path. The `!!` throws if the view cannot be
        // found.
        Glide.with(this)
            .load(videoPath)
            .into(videoPreview!!)
    }


    /**
     * Returns a frame near the start of the video, or null if the file does not exist or any step
     * throws. The retriever is released in finally on both paths, and a failure during release is
     * only logged.
     */
    private fun extractVideoFrame(videoPath: String): Bitmap? {
        return try {
            val retriever = MediaMetadataRetriever()
            try {
                val file = File(videoPath)
                if (file.exists()) {
                    retriever.setDataSource(videoPath)
                    // OPTION_CLOSEST_SYNC returns the sync frame nearest time 0, not necessarily
                    // the exact first frame.
                    retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                } else null
            } finally {
                try {
                    retriever.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun submitCloneHuman() {
        val humanName = humanNameInput?.text.toString().trim()

        // The video is checked before the name. Each failed check shows a toast and returns before
        // the dialog is opened, so nothing needs closing.
        if (videoPath == null) {
            Toaster.show("请选择一个视频")
            return
        }

        if (humanName.isEmpty()) {
            Toaster.show("请输入数字人名称")
            return
        }

        // 显示加载对话框
        showDialog()

        // 上传视频
        CosManager.uploadFile(videoPath!!, CosManager.CosType.HUMAN_CLONE, { success, url ->
            if (success && url.isNotBlank()) {
                // 提交克隆任务
                submitClone(url, humanName)
            } else {
                // The dialog must be closed here because submitClone never runs on this path. A
                // blank URL counts as a failure even when success is true.
                hideDialog()
                Toaster.show("视频上传失败")
            }
        })
    }

    private fun submitClone(videoUrl: String, humanName: String) {

        // Sends the entered name together with the uploaded URL. Both callbacks close the dialog
        // opened in submitCloneHuman.
        com.hjq.http.EasyHttp.post(this)
            .api(CloneHumanApi().setVideoName(humanName).setVideoUrl(videoUrl)).request(object : com.hjq.http.listener.OnHttpListener<HttpData<Any>> {
            override fun onFail(e: Exception?) {
                hideDialog()
                Toaster.show("数字人克隆失败: ${e?.message}")
            }

            override fun onSucceed(result: HttpData<Any>?) {
                hideDialog()
                Toaster.show("数字人克隆成功")
                // The screen closes only on success. On failure it stays open with its inputs, so
                // the user can submit again.
                finish()
            }

        })
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, CloneHumanActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
