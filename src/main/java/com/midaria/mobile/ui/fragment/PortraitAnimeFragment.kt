/*
 * Lets the user pick one image, upload it, have a server turn it into an anime-style portrait, and
 * then view, save, share or report the result. Picking starts with a permission request on
 * choose_image and opens PictureSelector. The selection comes back through the launcher registered
 * in initView to handleSelectedMedia, which stores selectedMedia and shows it. btn_create uploads
 * the compressed copy through CosManager, then generatePortraitAnime posts the returned URL and
 * fills resultImageView, resultUrl and remainingCount. Saving snapshots resultImageView to a JPEG
 * in the app's external files directory, then copies it into MediaStore or runs a media scan.
 */
package com.midaria.mobile.ui.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.MediaStore
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bytedance.sdk.commonsdk.biz.proguard.common.ImageEngineFactory
import com.bytedance.sdk.commonsdk.biz.proguard.common.PictureCompressEngine
import com.bytedance.sdk.commonsdk.biz.proguard.common.SandboxPathTransformer
import com.hjq.http.listener.HttpCallback
import com.hjq.http.listener.OnHttpListener
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.bytedance.sdk.commonsdk.biz.proguard.mm.LogUtils
import com.hjq.toast.Toaster
import com.bytedance.sdk.commonsdk.biz.proguard.ri.ShareCallbacks
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.PermissionInterceptor
import com.hjq.http.EasyHttp
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.umeng.Platform
import com.luck.picture.lib.animators.AnimationType
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryFilterListener
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import com.umeng.socialize.media.UMImage
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.http.api.GetPortraitAnimeCountApi
import com.midaria.mobile.http.api.PortraitAnimeApi
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.ui.activity.ImagePreviewActivity
import com.midaria.mobile.ui.activity.ReportActivity
import com.midaria.mobile.ui.dialog.ShareDialog
import com.midaria.mobile.utils.CosManager
import com.yl.lib.privacy_proxy.PrivacyProxyResolver
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class PortraitAnimeFragment : AppFragment<AppActivity>() {
    /**
     * The single picked item, or null until a pick returns. It is also handed back to the picker
     * as the preselected entry.
     */
    private var selectedMedia: LocalMedia? = null
    /**
     * Registered in initView and passed to forResult in openGalleryPicker. AndroidX requires the
     * registration to happen before the fragment reaches STARTED, which is why it is not created
     * lazily on click.
     */
    private var pickImageLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Daily quota reported by the server. It starts at 0, so btn_create refuses until
     * loadRemainingCount succeeds. After that it is only decremented locally on each successful
     * generation.
     */
    private var remainingCount = 0
    /**
     * URL of the last generated image, used for full-screen preview. While it is null, tapping
     * result_img does nothing.
     */
    private var resultUrl: String? = null
    /**
     * Snapshot of resultImageView taken before the permission prompt in saveResultImage, and read
     * later inside that prompt's callback.
     */
    private var resultBitmap: Bitmap? = null
    /**
     * Each view is looked up once on first access and the result is cached by lazy.
     */
    private val chooseImageView: ImageView? by lazy {
        findViewById(R.id.choose_image)
    }
    private val resultImageView: ImageView? by lazy {
        findViewById(R.id.result_img)
    }

    private val countTextView: TextView? by lazy { findViewById(R.id.tv_count) }
    private val saveButton: LinearLayout? by lazy { findViewById(R.id.btn_save_img) }
    private val shareButton: LinearLayout? by lazy { findViewById(R.id.btn_share_img) }
    override fun initData() {
        loadRemainingCount()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_portrait_anime
    }

    override fun initView() {
        setOnClickListener(
            R.id.btn_save_img,
            R.id.btn_create,
            R.id.btn_share_img,
            R.id.choose_image,
            R.id.result_img,
            R.id.btn_tousu
        )
        // Done here rather than on click so the registration happens during view setup.
        pickImageLauncher = createResultLauncher()
    }

    /**
     * Opens an images-only, single-selection gallery that returns straight after one tap. The
     * chosen media arrives in the callback built by createResultLauncher.
     */
    private fun openGalleryPicker() {
        PictureSelector.create(requireContext())
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineFactory.create())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCompressEngine(PictureCompressEngine())
            .setSandboxFileEngine(SandboxPathTransformer())
            .isPageSyncAlbumCount(true)
            .isWithSelectVideoImage(false)
            .setQueryFilterListener(object : OnQueryFilterListener {
                // Returns false for every item, so the query filter treats all media alike.
                override fun onFilter(localMedia: LocalMedia?): Boolean {
                    return false
                }
            })
            .setGridItemSelectAnimListener { view, select ->
                animateScale(view, select)
            }
            .setSelectAnimListener {
                // The lambda's last expression, the animation's duration, is the value handed back
                // to the picker.
                val openAnimation = AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.ps_anim_modal_in
                )
                it.startAnimation(openAnimation)
                openAnimation.duration
            }
            .isDirectReturnSingle(true)
            .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
            .setSelectedData(arrayListOf(selectedMedia))
            .forResult(pickImageLauncher)
    }

    /**
     * Selecting grows the view from 1.0 to 1.12 on both axes; deselecting shrinks it from 1.12
     * back to 1.0, both over 350 ms.
     */
    private fun animateScale(target: View, isSelected: Boolean) {
        val scaleX = ObjectAnimator.ofFloat(
            target,
            "scaleX",
            if (isSelected) 1.0F else 1.12F,
            if (isSelected) 1.12F else 1.0F
        )
        val scaleY = ObjectAnimator.ofFloat(
            target,
            "scaleY",
            if (isSelected) 1.0F else 1.12F,
            if (isSelected) 1.12F else 1.0F
        )
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.duration = 350
        animatorSet.start()
    }

    /**
     * On success with non-null data, stores the count and shows it, e.g. 5 becomes "(今天剩余5次)". A
     * null result or null data leaves the count unchanged, and a failure only toasts the exception
     * message.
     */
    private fun loadRemainingCount() {
        EasyHttp.post(this)
            .api(GetPortraitAnimeCountApi())
            .request(object : OnHttpListener<HttpData<Int>> {
                override fun onFail(e: Exception?) {
                    toast(e?.message)
                }

                override fun onSucceed(result: HttpData<Int>?) {
                    if (result == null || result.data == null) return
                    remainingCount = result.data!!
                    countTextView?.text = "(今天剩余${remainingCount}次)"
                }
            })
    }


    /**
     * A null result code is ignored. RESULT_OK pulls the selection list out of the returned
     * Intent, RESULT_CANCELED is only logged, and any other code does nothing.
     */
    private fun createResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            object : ActivityResultCallback<ActivityResult?> {
                override fun onActivityResult(result: ActivityResult?) {
                    val resultCode = result?.resultCode
                    if (resultCode == null) return
                    if (resultCode == Activity.RESULT_OK) {
                        val selectList: ArrayList<LocalMedia> =
                            PictureSelector.obtainSelectorList(result?.data)
                        handleSelectedMedia(selectList)
                    }

                    if (resultCode == Activity.RESULT_CANCELED) {
                        LogUtils.d("onActivityResult PictureSelector Cancel")
                    }
                }
            })
    }

    /**
     * Fills in missing dimensions by reading the file according to its mime type, then logs every
     * path and size field for each item. Finally, on the UI thread, it keeps the first item, since
     * single mode returns one.
     */
    private fun handleSelectedMedia(result: ArrayList<LocalMedia>) {
        for (media in result) {
            // 宽高缺失时从文件中读取
            if (media.width == 0 || media.height == 0) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val imageSize = MediaUtils.getImageSize(requireContext(), media.path)
                    media.width = imageSize.getWidth()
                    media.height = imageSize.getHeight()
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val videoSize = MediaUtils.getVideoSize(requireContext(), media.path)
                    media.width = videoSize.getWidth()
                    media.height = videoSize.getHeight()
                }
            }

            LogUtils.d("文件名: " + media.fileName)
            LogUtils.d("是否压缩:" + media.isCompressed)
            LogUtils.d("压缩:" + media.compressPath)
            LogUtils.d("初始路径:" + media.path)
            LogUtils.d("绝对路径:" + media.realPath)
            LogUtils.d("是否裁剪:" + media.isCut)
            LogUtils.d("裁剪路径:" + media.cutPath)
            LogUtils.d("是否开启原图:" + media.isOriginal)
            LogUtils.d("原图路径:" + media.originalPath)
            LogUtils.d("沙盒路径:" + media.sandboxPath)
            LogUtils.d("水印路径:" + media.watermarkPath)
            LogUtils.d("视频缩略图:" + media.videoThumbnailPath)
            LogUtils.d("原始宽高: " + media.width + "x" + media.height)
            LogUtils.d("裁剪宽高: " + media.cropImageWidth + "x" + media.cropImageHeight)
            LogUtils.d("文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.size))
            LogUtils.d("文件时长: " + media.duration)
        }
        ThreadUtils.runOnUiThread {
            // 更新UI
            selectedMedia = result[0]
            val target: Any? =
                if (PictureMimeType.isContent(selectedMedia?.path) && !selectedMedia?.isCut!! && !selectedMedia?.isCompressed!!) {
                    // 未裁剪也未压缩,使用内容 URI
                    Uri.parse(selectedMedia?.path)
                } else {
                    // 裁剪或压缩过,直接使用路径
                    selectedMedia?.path
                }
            chooseImageView?.let {
                Glide.with(this).load(target).into(it)
            }
        }
    }

    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            // Needs both image-read and camera permissions. If any one is denied, the user gets a
            // toast and the picker stays closed.
            R.id.choose_image -> {
                //打开系统图库相关
                XXPermissions.with(this)
                    .permission(
                        Permission.READ_MEDIA_IMAGES,
                        Permission.CAMERA
                    )
                    .interceptor(
                        PermissionInterceptor("获取存储权限,用于从相册中选择图片和保存生成的人像动漫化图片")
                    )
                    .request(OnPermissionCallback { permissions: MutableList<String>, allGranted: Boolean ->
                        if (!allGranted) {
                            toast("请打开必要的权限")
                            return@OnPermissionCallback
                        }
                        openGalleryPicker()
                    })
            }

            R.id.btn_create -> {
                // A quota of exactly 0, including before the count has loaded, blocks generation.
                if (remainingCount == 0) {
                    toast("今天次数已用尽,请明天再来")
                    return
                }
                // Reads compressPath rather than path, because the picker was given a compress
                // engine. The Uri/string choice follows the same rule as the preview in
                // handleSelectedMedia.
                val target: Any? =
                    if (PictureMimeType.isContent(selectedMedia?.compressPath) && !selectedMedia?.isCut!! && !selectedMedia?.isCompressed!!) {
                        // 未裁剪也未压缩,使用内容 URI
                        Uri.parse(selectedMedia?.compressPath)
                    } else {
                        // 裁剪或压缩过,以压缩图路径为准
                        selectedMedia?.compressPath
                    }
                // Reached when the compressed path is null, so nothing is uploaded.
                if (target == null) {
                    toast("选中的图片存在问题")
                    return
                }
                // Generation only starts when the upload reports success and a non-blank URL. Any
                // other outcome just shows an upload-failure toast.
                CosManager.uploadFile(target, CosManager.CosType.PORTRAIT_ANIME) { success, url ->
                    if (success && url.isNotBlank()) {
                        generatePortraitAnime(url)
                    } else {
                        toast("图片上传失败")
                    }
                }
            }

            R.id.btn_save_img -> saveResultImage()

            R.id.btn_share_img -> {
                // Shares whatever resultImageView currently displays, rendered to a bitmap. If
                // rendering returns null, the share is abandoned.
                val bitmap = ImageUtils.view2Bitmap(resultImageView)
                if (bitmap == null) {
                    toast("生成图片失败")
                    return
                }
                // Built on the top activity, with callbacks that only show toasts for error,
                // success and cancel.
                ShareDialog.Builder(ActivityUtils.getTopActivity())
                    .setShareImage(UMImage(requireActivity(), bitmap))
                    .setListener(object : ShareCallbacks.OnShareListener {
                        override fun onError(
                            platform: Platform?,
                            t: Throwable
                        ) {
                            Toaster.show(t.message)
                        }

                        override fun onSucceed(platform: Platform?) {
                            Toaster.show("分享成功")
                        }

                        override fun onCancel(platform: Platform?) {
                            Toaster.show("分享取消")
                        }
                    })
                    .show()
            }

            // Does nothing until a generation has succeeded and set resultUrl.
            R.id.result_img -> {
                resultUrl?.let {
                    // 全屏展示生成的图片
                    ImagePreviewActivity.start(requireContext(), it)
                }
            }

            R.id.btn_tousu -> startActivity(ReportActivity::class.java)
        }
    }

    /**
     * Sends the uploaded image URL to the anime API. On success it shows the returned image,
     * records it for preview, lowers the quota by one (e.g. 3 becomes "(今天剩余2次)") and reveals the
     * save and share buttons. A null result or null data changes nothing.
     */
    private fun generatePortraitAnime(imgUrl: String) {
        EasyHttp.post(this)
            .api(PortraitAnimeApi().apply { this.imgUrl = imgUrl })
            .request(object :
                HttpCallback<HttpData<PortraitAnimeApi.PortraitAnimeDto>>(this) {
                override fun onSucceed(result: HttpData<PortraitAnimeApi.PortraitAnimeDto>?) {
                    if (result == null || result.data == null) return
                    val data = result.data!!
                    resultImageView?.let {
                        Glide.with(this@PortraitAnimeFragment).load(data.imageUrl)
                            .into(it)
                        // Only set when resultImageView exists, so preview and display stay in
                        // step.
                        resultUrl = data.imageUrl
                    }
                    // Local bookkeeping only; loadRemainingCount is not called again here.
                    remainingCount--
                    countTextView?.text = "(今天剩余${remainingCount}次)"
                    saveButton?.visibility = View.VISIBLE
                    shareButton?.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Captures the on-screen result before asking for permissions. Denial shows a toast and writes
     * nothing; on full grant the bitmap is saved under a millisecond-timestamp name such as
     * "<millis>.jpg".
     */
    private fun saveResultImage() {
        resultBitmap =
            ImageUtils.view2Bitmap(resultImageView)
        if (resultBitmap == null) {
            toast("生成图片失败")
            return
        }
        XXPermissions.with(this)
            .interceptor(
                PermissionInterceptor("获取存储权限,用于从相册中选择图片和保存生成的人像动漫化图片")
            )
            .permission(
                Permission.READ_MEDIA_IMAGES,
                Permission.WRITE_EXTERNAL_STORAGE
            )
            .request { permissions, allGranted ->
                if (!allGranted) {
                    toast("保存图片失败")
                    return@request
                }
                val fileName = System.currentTimeMillis().toString() + ".jpg"
                saveBitmapToFile(fileName, resultBitmap)
            }
    }

    /**
     * Writes the bitmap as an 80-quality JPEG into an images folder under the app's external
     * Pictures directory, then copies it to the gallery. The wait dialog is hidden on both the
     * success path and the IOException path.
     */
    private fun saveBitmapToFile(fileName: String, bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }
        showWaitDialog()
        // 1. 获取应用专属图片目录下的子目录
        val baseDir = (requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            .toString() + "/images/")
        val storageDir = File(baseDir)

        // 2. 创建目标文件对象
        val imageFile = File(storageDir, fileName)
        // createOrExistsFile also creates the missing images directory, which FileOutputStream
        // needs in order to open the file.
        if (!com.blankj.utilcode.util.FileUtils.isFileExists(imageFile)) {
            com.blankj.utilcode.util.FileUtils.createOrExistsFile(imageFile)
        }

        // 3. 创建文件输出流并写入位图
        try {
            val fos = FileOutputStream(imageFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos) // 压缩质量80%
            fos.flush()
            fos.close()

            // 4. 通知系统媒体库更新，使图片可在相册中显示
            hideWaitDialog()
            toast("保存成功")
            saveToGallery(imageFile)
        } catch (e: IOException) {
            e.printStackTrace()
            hideWaitDialog()
            toast("保存失败:" + e.message)
        }
    }


    /**
     * From Android 10 on, it inserts a MediaStore row under DCIM with the file's name and mime
     * type, then streams the file's bytes into it. On older versions it asks the media scanner to
     * index the file's own path as image/jpeg.
     */
    private fun saveToGallery(imageFile: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 及以上版本使用 MediaStore API
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.name)
            values.put(
                MediaStore.Images.Media.MIME_TYPE,
                com.bytedance.sdk.commonsdk.biz.proguard.common.FileMimeUtils.getMimeType(imageFile)
            )
            values.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM
            )

            val resolver = requireActivity().contentResolver
            val uri = PrivacyProxyResolver.Proxy.insert(
                resolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )

            // If the insert returns no Uri, nothing is copied and no message is shown.
            if (uri != null) {
                val out: OutputStream?
                try {
                    out = resolver.openOutputStream(uri)
                    val input: InputStream = FileInputStream(imageFile)
                    // A null output stream skips the copy, but the input stream is still closed.
                    if (out != null) {
                        FileUtils.copy(input, out)
                    }
                    input.close()
                    if (out != null) {
                        out.close()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            // Android 9 及以下版本使用传统方式
            MediaScannerConnection.scanFile(
                requireActivity().applicationContext,
                arrayOf<String?>(
                    imageFile.getAbsolutePath()
                ),
                arrayOf<String?>("image/jpeg")
            ) { _, _ -> }
        }
    }
}
