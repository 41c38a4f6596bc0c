/*
 * Lets a screen take a photo or video with the device's camera app and get the saved file back
 * through a listener. start creates the target file under DCIM/Camera, launches this activity with
 * the file and a video flag, and registers a callback on the caller. initData, with no layout of
 * its own, checks that a capture app exists and permissions are granted, hands the camera app a
 * FileProvider URI for the file, then relays the camera's result code and finishes. The caller's
 * callback turns that code, plus whether the file now exists, into onSuccess, onCancel or onError.
 */
package com.midaria.mobile.ui.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.bytedance.sdk.commonsdk.biz.proguard.lq.Log
import com.bytedance.sdk.commonsdk.biz.proguard.lq.Permissions
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.AppConfig
import com.efs.sdk.launch.LaunchManager
import com.hjq.base.BaseActivity
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.umeng.pagesdk.PageManger
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.yl.lib.privacy_proxy.PrivacyProxyCall
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 系统相机工具类
 */
class CameraActivity : AppActivity() {
    companion object CameraLauncher {
        private const val EXTRA_FILE = "file"
        private const val EXTRA_VIDEO = "video"
        /**
         * Error text travels under this key together with the custom result code -2, which the
         * caller's callback maps to onError, falling back to common_unknown_error when no text is
         * present.
         */
        private const val EXTRA_ERROR = "error"

        /**
         * 创建媒体文件
         */
        private fun createMediaFile(video: Boolean): File {
            // Names follow prefix, timestamp, extension, e.g. IMG_ then a yyyyMMdd_HHmmss stamp
            // then .jpg; two calls of the same kind within one second produce the same name.
            var appDir: File =
                File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    "Camera"
                )
            // mkdirs is tried only when the path is missing or is not a directory; if it fails,
            // the file goes in the external storage root instead.
            if ((!appDir.exists() || !appDir.isDirectory) && !appDir.mkdirs()) {
                // 目录创建失败时改用外部存储根目录
                appDir = PrivacyProxyCall.Proxy.getExternalStorageDirectory()
            }
            return File(appDir,
                (if (video) "VID" else "IMG") + "_" +
                        SimpleDateFormat(
                            "yyyyMMdd_HHmmss",
                            Locale.getDefault()
                        ).format(Date()) + if (video) ".mp4" else ".jpg"
            )
        }

        /**
         * 启动拍照
         */
        fun startForImage(activity: BaseActivity, listener: CameraResultListener?) {
            // Same as start with video set to false.
            start(activity, false, listener)
        }


        /**
         * 启动拍照录制
         */
        @Log
        @Permissions(
            Permission.WRITE_EXTERNAL_STORAGE,
            Permission.READ_EXTERNAL_STORAGE,
            Permission.CAMERA
        )
        fun start(
            activity: BaseActivity,
            video: Boolean,
            listener: CameraResultListener?
        ) {
            // The file is created here, in the caller, so the callback below can test whether it
            // exists after the capture.
            val file = createMediaFile(video)
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra(EXTRA_FILE, file)
            intent.putExtra(EXTRA_VIDEO, video)
            activity.startActivityForResult(intent, object : BaseActivity.OnActivityCallback{
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    // 判断监听对象是否为空
                    if (listener == null) {
                        return
                    }

                    when (resultCode) {
                        Activity.RESULT_OK ->
                            if (file.isFile) {
                                listener.onSuccess(file)
                            } else {
                                listener.onCancel()
                            }

                        Activity.RESULT_CANCELED -> listener.onCancel()
                        -2 -> listener.onError(
                            data?.getStringExtra(EXTRA_ERROR) ?: activity.getString(
                                R.string.common_unknown_error
                            )
                        )

                        else -> listener.onCancel()
                    }
                }
            })
        }
    }

    override fun getLayoutId(): Int {
        // Zero means no layout; the activity shows nothing and exists only to launch the camera
        // app and pass its result on.
        return 0
    }

    override fun initView() {
    }

    override fun initData() {
        val intent = Intent()
        if (getBoolean(EXTRA_VIDEO)) {
            intent.action = MediaStore.ACTION_VIDEO_CAPTURE
        } else {
            intent.action = MediaStore.ACTION_IMAGE_CAPTURE
        }

        // Both a resolvable capture activity and all three permissions are required; otherwise the
        // caller receives -2 with camera_launch_fail.
        if (intent.resolveActivity(packageManager) != null && XXPermissions.isGranted(
                this,
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.CAMERA
            )
        ) {
            // A missing file extra ends this activity with -2 and camera_image_error.
            val file = getSerializable(EXTRA_FILE) as File?
            if (file == null) {
                setResult(-2,
                    Intent().putExtra(EXTRA_ERROR, getString(R.string.camera_image_error)))
                finish()
                return
            }
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws.
            val fileUri =
                FileProvider.getUriForFile(
                    this,
                    AppConfig.getPackageName() + ".provider",
                    file
                )
            // The grant flags let the camera app write the image or video into the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            startActivityForResult(intent, object : BaseActivity.OnActivityCallback{
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    // Only a successful capture is scanned, so the new file becomes visible to
                    // media queries.
                    if (resultCode == RESULT_OK) {
                        // 扫描这个新创建的文件
                        MediaScannerConnection.scanFile(
                            applicationContext, arrayOf(file.path), null, null
                        )
                    }
                    // The camera app's code is forwarded unchanged; the caller's callback decides
                    // between success, cancel and error.
                    setResult(resultCode)
                    finish()
                }
            })
        } else {
            setResult(-2,
                Intent().putExtra(EXTRA_ERROR, getString(R.string.camera_launch_fail)))
            finish()
        }
    }

    /**
     * Same trace bracketing as the other overrides: begin mark before super, end mark after.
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

    /**
     * onCancel has an empty default body, so implementers need supply only onSuccess and onError.
     */
    interface CameraResultListener {
        /**
         * 成功回调
         */
        fun onSuccess(file: File)

        /**
         * 取消回调
         */
        fun onCancel() {}

        /**
         * 错误回调
         */
        fun onError(details: String)
    }
}
