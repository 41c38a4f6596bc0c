/*
 * Lets the user pick one image, shows it in a NinePalacesView split into a chosen grid, and saves
 * the split pieces as PNG files. initView wires the two buttons, creates the result launcher and
 * maps the radio group to gridCount. The open button asks for camera and image-read permission,
 * then openGallery starts the picker, whose result goes through createResultLauncher into
 * handleSelectedMedia. That step logs each item and, on the main thread, puts the first image into
 * the view with the current gridCount. The crop button writes every split bitmap to app storage on
 * a worker thread and passes each file to saveToGallery.
 */
package com.midaria.mobile.ui.fragment

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.MediaStore
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.PermissionInterceptor
import com.bytedance.sdk.commonsdk.biz.proguard.common.PictureCompressEngine
import com.bytedance.sdk.commonsdk.biz.proguard.common.FileMimeUtils
import com.bytedance.sdk.commonsdk.biz.proguard.common.ImageEngineFactory
import com.bytedance.sdk.commonsdk.biz.proguard.common.SandboxPathTransformer
import com.bytedance.sdk.commonsdk.biz.proguard.util.Logger as AppLogger
import com.bytedance.sdk.commonsdk.biz.proguard.logline.LogLineBuilder
import com.bytedance.sdk.commonsdk.biz.proguard.text.LogFormatter
import com.bytedance.sdk.commonsdk.biz.proguard.time.DateUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.animators.AnimationType
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.widget.NinePalacesView
import com.yl.lib.privacy_proxy.PrivacyProxyResolver
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat

class NineGridFragment : AppFragment<AppActivity>() {

    private val contentLayout: LinearLayout? by lazy { findViewById(R.id.activity_nine_palaces) }
    private val ninePalacesView: NinePalacesView? by lazy { findViewById(R.id.view_ninepalaces_image) }
    private val radioGroup: RadioGroup? by lazy { findViewById(R.id.radio_ninepalaces_group) }

    /**
     * Value handed to NinePalacesView.setGridCount; starts at 3 and is changed only by the radio
     * group, to 2, 3, 4 or 5.
     */
    private var gridCount: Int = 3
    /**
     * Stays null until initView runs; openGallery passes it to forResult, so the gallery can only
     * be opened after initView.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_nine_grid
    }

    override fun initData() {}

    override fun initView() {
        setOnClickListener(R.id.view_ninepalaces_open,
            R.id.view_ninepalaces_cropping)
        resultLauncher = createResultLauncher()
        // Each check change re-applies gridCount to the view; a checked id outside the four listed
        // keeps the previous count but still re-applies it.
        radioGroup?.setOnCheckedChangeListener { group, _ ->
            if (group.checkedRadioButtonId == R.id.radio_ninepalaces_two) {
                gridCount = 2
            } else if (group.checkedRadioButtonId == R.id.radio_ninepalaces_three) {
                gridCount = 3
            } else if (group.checkedRadioButtonId == R.id.radio_ninepalaces_four) {
                gridCount = 4
            } else if (group.checkedRadioButtonId == R.id.radio_ninepalaces_five) {
                gridCount = 5
            }
            ninePalacesView?.setGridCount(gridCount)
        }
    }

    /**
     * Configures a single-image picker that returns as soon as one image is tapped, with
     * compression and sandbox engines attached; the selection comes back through resultLauncher.
     */
    private fun openGallery() {
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineFactory.create())
            .setCompressEngine(PictureCompressEngine())
            .setSandboxFileEngine(SandboxPathTransformer())
            .isPageSyncAlbumCount(true)
            .setQueryFilterListener { media: LocalMedia? -> false }
            .setSelectionMode(SelectModeConfig.SINGLE)//单选还是多选
            .isDisplayTimeAxis(true)//是否展示时间轴
            .setGridItemSelectAnimListener { holder, isSelected ->
                val set = AnimatorSet()
                set.playTogether(
                    ObjectAnimator.ofFloat(
                        holder,
                        "scaleX",
                        if (isSelected) 1f else 1.12f,
                        if (isSelected) 1.12f else 1f
                    ),
                    ObjectAnimator.ofFloat(
                        holder,
                        "scaleY",
                        if (isSelected) 1f else 1.12f,
                        if (isSelected) 1.12f else 1f
                    )
                )
                set.duration = 350
                set.start()
            }
            .setSelectAnimListener { view ->
                val animation: android.view.animation.Animation =
                    AnimationUtils.loadAnimation(context, R.anim.ps_anim_modal_in)
                view.startAnimation(animation)
                animation.duration
            }
            .isDirectReturnSingle(true) // 选中后直接返回
            .setMaxSelectNum(1)
            .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION) // 列表动画效果
            .forResult(resultLauncher)
    }

    /**
     * Registers the picker callback: RESULT_OK reads the selection from the returned intent and
     * hands it to handleSelectedMedia, RESULT_CANCELED is only logged, and any other code is
     * ignored.
     */
    private fun createResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result: ActivityResult? ->
                val resultCode = result?.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    // 结果回调
                    val selectList = PictureSelector.obtainSelectorList(result?.data)
                    handleSelectedMedia(selectList)
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    AppLogger.debug("onActivityResult PictureSelector Cancel")
                }
            })
    }

    /**
     * Runs on the selection from the picker callback; it only fills in sizes and logs details, and
     * the view update uses just the first item.
     */
    private fun handleSelectedMedia(result: ArrayList<LocalMedia>) {
        for (media in result) {
            // Reads the real size from the file when either dimension is 0; items that are neither
            // image nor video keep their zero values.
            if (media.width == 0 || media.height == 0) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val imageSize = MediaUtils.getImageSize(context, media.path)
                    media.width = imageSize.width
                    media.height = imageSize.height
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val videoSize = MediaUtils.getVideoSize(context, media.path)
                    media.width = videoSize.width
                    media.height = videoSize.height
                }
            }
            // 每一项单独输出一行日志
            var sb: StringBuilder = LogFormatter.format("文件名: ")
                .append(media.fileName)
            sb = LogLineBuilder.nextLine(sb.toString(), arrayOf<Any>(), "是否压缩:")
                .append(media.isCompressed)
            sb = LogLineBuilder.nextLine(sb.toString(), arrayOf<Any>(), "压缩:")
                .append(media.compressPath)
            sb = LogLineBuilder.nextLine(sb.toString(), arrayOf<Any>(), "初始路径:")
                .append(media.path)
            sb = LogLineBuilder.nextLine(sb.toString(), arrayOf<Any>(), "绝对路径:")
                .append(media.realPath)
            sb = LogLineBuilder.nextLine(sb.toString(), arrayOf<Any>(), "是否裁剪:")
                .append(media.isCut)
            sb = LogLineBuilder.nextLine(sb.toString(), arrayOf<Any>(), "裁剪路径:")
                .append(media.cutPath)
            sb = LogLineBuilder.nextLine(sb.toString(), arrayOf<Any>(), "是否开启原图:")
                .append(media.isOriginal)
            sb = LogLineBuilder.nextLine(sb.toString(), arrayOf<Any>(), "原图路径:")
                .append(media.originalPath)
            sb = LogLineBuilder.nextLine(sb.toString(), arrayOf<Any>(), "沙盒路径:")
                .append(media.sandboxPath)
            sb = LogLineBuilder.nextLine(sb.toString(), arrayOf<Any>(), "水印路径:")
                .append(media.watermarkPath)
            sb = LogLineBuilder.nextLine(sb.toString(), arrayOf<Any>(), "视频缩略图:")
                .append(media.videoThumbnailPath)
            sb = LogLineBuilder.nextLine(sb.toString(), arrayOf<Any>(), "原始宽高: ")
                .append(media.width).append('x').append(media.height)
            sb = LogLineBuilder.nextLine(sb.toString(), arrayOf<Any>(), "裁剪宽高: ")
                .append(media.cropImageWidth).append('x').append(media.cropImageHeight)
            sb = LogLineBuilder.nextLine(sb.toString(), arrayOf<Any>(), "文件大小: ")
                .append(PictureFileUtils.formatAccurateUnitFileSize(media.size))
            sb = LogLineBuilder.nextLine(sb.toString(), arrayOf<Any>(), "文件时长: ")
                .append(media.duration)
            AppLogger.debug(sb.toString())
        }
        // Posts the view update to the main thread, because ninePalacesView must only be touched
        // there; only result[0] is shown, which matches the picker's limit of one item.
        ThreadUtils.runOnUiThread { // 回到主线程刷新UI
            val availablePath = result[0].availablePath
            ninePalacesView!!.setImageBitmap(ImageUtils.getBitmap(File(availablePath)))
            // The grid count is applied again after the new bitmap so the split matches the
            // current radio choice.
            ninePalacesView!!.setGridCount(gridCount)
        }
    }

    /**
     * Exposes a saved PNG to the system gallery; on Android Q and later it copies the file into a
     * new MediaStore row under DCIM, and on older releases it only asks the media scanner to index
     * the existing file.
     */
    private fun saveToGallery(file: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, FileMimeUtils.getMimeType(file))
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            val resolver = requireActivity().contentResolver
            val insertUri = PrivacyProxyResolver.Proxy.insert(
                resolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            // If the MediaStore insert yields no URI, nothing is written and the method returns
            // quietly.
            insertUri ?: return
            try {
                val output = resolver.openOutputStream(insertUri)
                val input = FileInputStream(file)
                // When openOutputStream returns null, no bytes are copied, but the input stream is
                // still closed.
                output?.let { FileUtils.copy(input, it) }
                input.close()
                output?.close()
            } catch (e: IOException) {
                // Copy failures are only printed; the caller's success toast is still shown.
                e.printStackTrace()
            }
        } else {
            // Before Q the file stays where it was written, and the scan just registers it as
            // image/png; the completion callback does nothing.
            MediaScannerConnection
                .scanFile(requireActivity().applicationContext,
                    arrayOf(file.absolutePath),
                    arrayOf("image/png")
                ) { path, uri -> }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.view_ninepalaces_open -> {
                // The gallery opens only when every requested permission is granted; a partial
                // grant or a denial does nothing here.
                XXPermissions.with(this)
                    .permission(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES
                    )
                    .interceptor(PermissionInterceptor("申请拍照和读取存储权限，用于用户选择图片"))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            if (allGranted) {
                                openGallery()
                            }
                        }
                    })
            }

            R.id.view_ninepalaces_cropping -> {
                if (ninePalacesView == null) {
                    return
                }
                // Shared name prefix for this batch: the app's external Pictures directory, then
                // /images/, then the current time formatted as yyyyMMdd_HHmmss; piece files become
                // prefix-1.png, prefix-2.png and so on.
                val path: String =
                    (requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        .toString() + "/images/"
                            + DateUtils.formatNow(SimpleDateFormat("yyyyMMdd_HHmmss")))
                // The split bitmaps are taken on the main thread before the worker starts, so the
                // worker never reads the view.
                val bitmaps = ninePalacesView!!.getSplitBitmaps()
                // PNG encoding, file writes and MediaStore copies run off the main thread; only
                // the toast is posted back.
                Thread(Runnable {
                    var i = 1
                    for (bitmap in bitmaps) {
                        val fileName = "$path-$i"
                        ImageUtils.save(bitmap, "$fileName.png", Bitmap.CompressFormat.PNG)
                        // The index is advanced after fileName has been built, so saveToGallery
                        // still receives the file that was just written.
                        i++
                        saveToGallery(File("$fileName.png"))
                    }
                    // The toast shows the shared prefix, not each individual file name.
                    ThreadUtils.runOnUiThread { toast("图片保存成功！路径：" + path) }
                }).start()
            }
        }
    }
}
