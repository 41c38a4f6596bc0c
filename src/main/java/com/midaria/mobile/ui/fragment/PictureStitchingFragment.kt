/*
 * Lets the user pick up to nine images, arrange them in one of four layouts and save the
 * arrangement as a JPEG. Tapping the open view asks for camera and media permissions, opens the
 * picture picker, and its result comes back through the launcher callback to processSelectedMedia,
 * which fills in missing sizes and hands the list to updateMosaicViews on the main thread.
 * updateMosaicViews fills two containers with the same images: the RecyclerView adapter and a
 * plain horizontal LinearLayout. The radio buttons, which the four icons also check, swap the
 * layout manager, the adapter type and which container is visible. Each create button draws one
 * container into a bitmap, writes it to app storage and then publishes it to the gallery.
 */
package com.midaria.mobile.ui.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaScannerConnection
import android.media.MediaScannerConnection.OnScanCompletedListener
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.PermissionInterceptor
import com.bytedance.sdk.commonsdk.biz.proguard.common.ImageEngineFactory
import com.bytedance.sdk.commonsdk.biz.proguard.common.FileMimeUtils
import com.bytedance.sdk.commonsdk.biz.proguard.common.PictureCompressEngine
import com.bytedance.sdk.commonsdk.biz.proguard.common.SandboxPathTransformer
import com.bytedance.sdk.commonsdk.biz.proguard.util.Logger as AppLogger
import com.bytedance.sdk.commonsdk.biz.proguard.util.DensityUtils
import com.bytedance.sdk.commonsdk.biz.proguard.util.FileHelper
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.animators.AnimationType
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener
import com.luck.picture.lib.interfaces.OnQueryFilterListener
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.ui.adapter.PictureMosaicAdapter
import com.yl.lib.privacy_proxy.PrivacyProxyResolver
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Most members assume initView has run first, because adapter is only assigned there and
 * onRadioChanged and updateMosaicViews use it without a check.
 */
class PictureStitchingFragment : AppFragment<AppActivity>() {

    /**
     * Each view is looked up once on first access and then cached, so none of these may be read
     * before the layout from getLayoutId is inflated.
     */
    private val contentLayout: LinearLayout? by lazy { findViewById(R.id.activity_picture_mosaic) }
    private val radioGroup: RadioGroup? by lazy { findViewById(R.id.radio_picturemosaic_group) }
    private val radioVertical: RadioButton? by lazy { findViewById(R.id.radio_picturemosaic_vertical) }
    private val radioHorizontal: RadioButton? by lazy { findViewById(R.id.radio_picturemosaic_horizontal) }
    private val radioTwo: RadioButton? by lazy { findViewById(R.id.radio_picturemosaic_two) }
    private val radioThree: RadioButton? by lazy { findViewById(R.id.radio_picturemosaic_three) }

    private val nestedScrollView: NestedScrollView? by lazy { findViewById(R.id.view_picturemosaic_vertical) }
    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.revi_picturemosaic_content) }

    private val horizontalScrollView: RelativeLayout? by lazy { findViewById(R.id.view_picturemosaic_horizontal) }
    private val horizontalLinearLayout: LinearLayout? by lazy { findViewById(R.id.lila_picturemosaic_horizontal) }

    /**
     * Passed to the picker as its selection cap, so at most nine images ever reach
     * updateMosaicViews.
     */
    private val maxSelectNum: Int = 9
    var selectedPaths = ArrayList<String>()
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Assigned only inside the recyclerView apply block in initView, so reading it when that view
     * is missing throws an uninitialized-property error.
     */
    lateinit var adapter: PictureMosaicAdapter

    override fun getLayoutId(): Int {
        return R.layout.layout_picture_stitching
    }

    override fun initView() {
        setOnClickListener(
            R.id.imvi_picturemosaic_one,
            R.id.imvi_picturemosaic_two,
            R.id.imvi_picturemosaic_three,
            R.id.imvi_picturemosaic_four,
            R.id.view_picturemosaic_open,
            R.id.btn_picturemosaic_vertical_create,
            R.id.btn_picturemosaic_horizontal_create
        )

        // AndroidX only accepts result registration before the fragment is started, so this call
        // has to stay in setup code and must not move into a click handler.
        activityResultLauncher = registerResultLauncher()
        recyclerView?.apply {
            this.layoutManager = LinearLayoutManager(requireContext())
            // The qualified name is needed because inside apply a bare adapter resolves to
            // RecyclerView.adapter. Assigning the field first lets the fragment and the list share
            // one adapter instance.
            this@PictureStitchingFragment.adapter = PictureMosaicAdapter(requireContext())
            this.adapter = this@PictureStitchingFragment.adapter
        }
        // Every layout change goes through this listener, including those from the icon clicks in
        // onClick, which only check a radio button.
        radioGroup!!.setOnCheckedChangeListener { group, checkedId -> onRadioChanged(group, checkedId) }
    }

    override fun initData() {

    }

    private fun onRadioChanged(
        group: RadioGroup,
        checkedId: Int
    ) {
        // The group's checked id is read here rather than the checkedId parameter, and both hold
        // the same value. For example, tapping the second icon checks radioHorizontal, which
        // installs a horizontal LinearLayoutManager, sets type 2, hides nestedScrollView and shows
        // the horizontal container.
        when (group.getCheckedRadioButtonId()) {
            R.id.radio_picturemosaic_vertical -> {
                recyclerView?.layoutManager = LinearLayoutManager(requireContext())
                adapter.setType(1)
                nestedScrollView!!.visibility = View.VISIBLE
                horizontalScrollView!!.visibility = View.GONE
            }

            R.id.radio_picturemosaic_horizontal -> {
                recyclerView?.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter.setType(2)
                nestedScrollView!!.visibility = View.GONE
                horizontalScrollView!!.visibility = View.VISIBLE
            }

            R.id.radio_picturemosaic_two -> {
                recyclerView?.layoutManager = GridLayoutManager(requireContext(), 2)
                adapter.setType(3)
                nestedScrollView!!.visibility = View.VISIBLE
                horizontalScrollView!!.visibility = View.GONE
            }

            R.id.radio_picturemosaic_three -> {
                recyclerView?.layoutManager = GridLayoutManager(requireContext(), 3)
                adapter.setType(4)
                nestedScrollView!!.visibility = View.VISIBLE
                horizontalScrollView!!.visibility = View.GONE
            }
        }
        // After the layout manager and type change, every item has to be rebound so the adapter
        // can draw it for the new type.
        adapter.notifyDataSetChanged()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.view_picturemosaic_open -> {
                // Camera and media-image access are requested together. The gallery opens only
                // when both are granted, so a partial grant silently does nothing.
                XXPermissions.with(this)
                    .permission(Permission.CAMERA, Permission.READ_MEDIA_IMAGES)
                    .interceptor(PermissionInterceptor("申请拍照和相册权限，用于选择图片"))
                    .request { permissions, all ->
                        onPermissionResult(permissions, all)
                    }
            }

            R.id.imvi_picturemosaic_one -> {
                radioVertical?.isChecked = true
            }

            R.id.imvi_picturemosaic_two -> {
                radioHorizontal?.isChecked = true
            }

            R.id.imvi_picturemosaic_three -> {
                radioTwo?.isChecked = true
            }

            R.id.imvi_picturemosaic_four -> {
                radioThree?.isChecked = true
            }

            R.id.btn_picturemosaic_vertical_create -> {
                recyclerView?.let {
                    saveMosaicBitmap(it)
                }
            }

            R.id.btn_picturemosaic_horizontal_create -> {
                horizontalLinearLayout?.let {
                    saveMosaicBitmap(it)
                }
            }
        }
    }

    /**
     * The list of granted permissions is ignored; only the all-granted flag decides whether the
     * picker opens.
     */
    private fun onPermissionResult(permissions: MutableList<String>, all: Boolean) {
        if (all) {
            openGallery()
        }
    }

    /**
     * Builds a multi-select, images-only picker with custom image, compression and sandbox
     * engines. The selection is delivered through activityResultLauncher, so the launcher must
     * already be registered by initView.
     */
    private fun openGallery() {
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineFactory.create())
            .setCompressEngine(PictureCompressEngine())
            .setSandboxFileEngine(SandboxPathTransformer())
            .isPageSyncAlbumCount(true)
            .setQueryFilterListener(
                OnQueryFilterListener {
                    // This filter returns false for every queried item.
                    false
                }
            )
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .isDisplayTimeAxis(true)
            /// 开启点击选中效果
            .setGridItemSelectAnimListener(
                OnGridItemSelectAnimListener { v, isSelected ->
                    animateGridItem(v, isSelected)
                }
            )

            /// 开启点击选中效果
            .setSelectAnimListener { selectedText ->
                selectAnimation(selectedText)
            }

            .isDirectReturnSingle(true)
            .setMaxSelectNum(maxSelectNum)
            .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
            .forResult(activityResultLauncher)
    }

    /**
     * A selected cell grows from 1 to 1.12 on both axes, and a deselected cell shrinks from 1.12
     * back to 1. Both animators run together over 350 ms, so X and Y stay equal throughout.
     */
    private fun animateGridItem(view: View, isSelected: Boolean) {
        val animatorSet = AnimatorSet()
        val scaleXAnimator = ObjectAnimator.ofFloat(
            view,
            "scaleX",
            if (isSelected) 1f else 1.12f,
            if (isSelected) 1.12f else 1f
        )
        val scaleYAnimator = ObjectAnimator.ofFloat(
            view,
            "scaleY",
            if (isSelected) 1f else 1.12f,
            if (isSelected) 1.12f else 1f
        )
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        animatorSet.setDuration(350).start()
    }

    /**
     * Plays the modal-in animation on the picker's counter view and returns its length in
     * milliseconds to the picker's listener.
     */
    private fun selectAnimation(selectedText: View): Long {
        val animation = AnimationUtils.loadAnimation(context, R.anim.ps_anim_modal_in)
        selectedText.startAnimation(animation)
        return animation.getDuration()
    }

    /**
     * A RESULT_OK result reads the chosen list out of the returned intent and processes it. A
     * cancel is only logged, and any other result code is ignored.
     */
    private fun registerResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback<ActivityResult> { result ->
                val resultCode = result?.resultCode
                if (resultCode == RESULT_OK) {
                    val selectList = PictureSelector.obtainSelectorList(result?.data)
                    processSelectedMedia(selectList)
                } else if (resultCode == RESULT_CANCELED) {
                    AppLogger.debug("onActivityResult PictureSelector Cancel")
                }
            })
    }

    /**
     * An item with zero width or height has its size read again from the file, through the image
     * or the video branch according to its MIME type. An item that is neither keeps its zero size.
     * All path variants are then logged for each item.
     */
    private fun processSelectedMedia(result: ArrayList<LocalMedia>) {
        for (media in result) {
            if (media.width == 0 || media.height == 0) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val imageExtraInfo = MediaUtils.getImageSize(context, media.path)
                    media.width = imageExtraInfo.width
                    media.height = imageExtraInfo.height
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val videoExtraInfo = MediaUtils.getVideoSize(context, media.path)
                    media.width = videoExtraInfo.width
                    media.height = videoExtraInfo.height
                }
            }
            AppLogger.debug("文件名: ${media.fileName}")
            AppLogger.debug("是否压缩:${media.isCompressed}")
            AppLogger.debug("压缩:${media.compressPath}")
            AppLogger.debug("初始路径:${media.path}")
            AppLogger.debug("绝对路径:${media.realPath}")
            AppLogger.debug("是否裁剪:${media.isCut}")
            AppLogger.debug("裁剪路径:${media.cutPath}")
            AppLogger.debug("是否开启原图:${media.isOriginal}")
            AppLogger.debug("原图路径:${media.originalPath}")
            AppLogger.debug("沙盒路径:${media.sandboxPath}")
            AppLogger.debug("水印路径:${media.watermarkPath}")
            AppLogger.debug("视频缩略图:${media.videoThumbnailPath}")
            AppLogger.debug("原始宽高: ${media.width}x${media.height}")
            AppLogger.debug("裁剪宽高: ${media.cropImageWidth}x${media.cropImageHeight}")
            AppLogger.debug("文件大小: ${PictureFileUtils.formatAccurateUnitFileSize(media.size)}")
            AppLogger.debug("文件时长: ${media.duration}")
        }
        // updateMosaicViews touches views, so it is run on the main thread.
        ThreadUtils.runOnUiThread {
            updateMosaicViews(result)
        }
    }

    /**
     * Both containers are cleared before being refilled, so a new selection replaces the old
     * arrangement instead of appending to it.
     */
    private fun updateMosaicViews(result: ArrayList<LocalMedia>) {
        adapter.clearItems()
        horizontalLinearLayout?.removeAllViews()
        result.forEachIndexed { i, media ->
            val availablePath = media.availablePath
            // An uncut, uncompressed item whose available path is a content URI is loaded as a
            // Uri, and any other item is loaded from its path string. For example, a compressed
            // image keeps its file path. The adapter always receives the string form either way.
            var pic: Any = availablePath
            if (PictureMimeType.isContent(
                    availablePath
                ) && !media.isCut && !media.isCompressed
            ) {
                pic = availablePath.toUri()
            }
            adapter.addItem(pic.toString())
            // Each image is inflated into a 160 dp square. The first has no left margin and each
            // later one gets 5 dp, so three pictures make a row of 3×160 + 2×5 = 490 dp.
            val view: View =
                LayoutInflater.from(requireContext())
                    .inflate(R.layout.picturemosaic_item_layout, null)
            val imageView: ImageView = view.findViewById(R.id.imvi_picturemosaicitemlayout_pic)
            Glide.with(this).load(pic).into(imageView)
            val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                DensityUtils.dpToPx(160f),
                DensityUtils.dpToPx(160f)
            )
            if (i == 0) layoutParams.setMargins(0, 0, 0, 0)
            else layoutParams.setMargins(DensityUtils.dpToPx(5f), 0, 0, 0)
            view.layoutParams = layoutParams
            horizontalLinearLayout?.addView(view)
        }
        // Visibility is set again from the adapter type so that the container matching the current
        // radio choice is shown after a reload; type 2 is the horizontal layout set in
        // onRadioChanged.
        if (adapter.getType() == 2) {
            nestedScrollView?.visibility = View.GONE
            horizontalScrollView!!.visibility = View.VISIBLE
        } else {
            nestedScrollView?.visibility = View.VISIBLE
            horizontalScrollView!!.visibility = View.GONE
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Draws the view at its current laid-out size onto a white background, which fills transparent
     * areas. ARGB_8888 takes four bytes per pixel, so a 1080×3000 view needs about 13 MB. A zero
     * width or height makes createBitmap throw, which the size check in saveMosaicBitmap prevents.
     */
    fun createBitmapFromView(viewLayout: View): Bitmap {
        val width = viewLayout.getWidth()
        val height = viewLayout.getHeight()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        viewLayout.draw(canvas)
        return bitmap
    }

    private fun saveMosaicBitmap(view: View) {
        // Before any picture is picked, or while its container is hidden, the view has no size to
        // draw.
        if (view.width == 0 || view.height == 0) {
            toast("请先选择图片")
            return
        }
        // The bitmap is drawn before the wait dialog is shown, so the dialog cannot appear inside
        // the captured image.
        val bitmap: Bitmap = createBitmapFromView(view)
        showWaitDialog()
        // The JPEG goes under images/ in the app-specific external pictures directory and is named
        // after the current time in milliseconds, so each save normally gets a new file.
        val saveDir: String = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            .toString() + "/images/"
        val file = File(saveDir, System.currentTimeMillis().toString() + ".jpg")
        // FileHelper is asked to create the directories for this file whenever the file does not
        // exist yet, so the output stream has a folder to write into.
        if (!FileHelper.exists(file)) {
            FileHelper.createDirs(file)
        }
        // On success the dialog is hidden, a success toast is shown and the file is then published
        // to the gallery. An IOException hides the dialog and shows a toast with the exception
        // message instead.
        try {
            val fos = FileOutputStream(file)
            // JPEG quality 80 on a scale of 0 to 100; transparency is already gone because of the
            // white fill.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
            fos.flush()
            fos.close()
            hideWaitDialog()
            toast("保存成功")
            saveToGallery(file)
        } catch (e: IOException) {
            e.printStackTrace()
            hideWaitDialog()
            toast("保存失败:" + e.message)
        }
    }

    /**
     * On Android Q and later, a MediaStore row is inserted under DCIM with the file's name and
     * MIME type, and the bytes are copied into it. On earlier versions the app file is scanned as
     * image/jpeg instead.
     */
    private fun saveToGallery(file: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName())
            values.put(MediaStore.MediaColumns.MIME_TYPE, FileMimeUtils.getMimeType(file))
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            val resolver: ContentResolver = requireActivity().getContentResolver()
            val uri: Uri? = PrivacyProxyResolver.Proxy.insert(
                resolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
            // If the insert returns no URI, nothing is copied and no message reaches the user.
            if (uri == null) return
            try {
                val os: OutputStream? = resolver.openOutputStream(uri)
                val fis = FileInputStream(file)
                if (os != null) {
                    // android.os.FileUtils.copy exists only from API 29, which this Q-and-later
                    // branch guarantees.
                    android.os.FileUtils.copy(fis, os)
                }
                fis.close()
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            MediaScannerConnection.scanFile(
                requireActivity().getApplicationContext(),
                arrayOf(file.absolutePath), arrayOf("image/jpeg"),
                OnScanCompletedListener { path, uri -> onScanCompleted(path, uri) })
        }
    }

    private fun onScanCompleted(path: String?, uri: Uri?) {

    }
}
