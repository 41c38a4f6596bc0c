/*
 * A form screen for creating an agent. It collects a name, description, three settings, three
 * questions, a category and an avatar into one mutable agentDto, then posts them through
 * CreateAgentApi. Text watchers copy each field into agentDto as the user types, and the category
 * list is loaded from GetAgentClassApi and feeds the selection dialog. The avatar goes through
 * permission request, picture selector, activity-result launcher, onMediaSelected and a CosManager
 * upload whose URL is stored on agentDto. When started with an AI-produced JSON string, the form
 * is prefilled from it. Lifecycle overrides wrap their superclass calls in page tracing calls.
 */
package com.midaria.mobile.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.GsonUtils
import com.bytedance.sdk.commonsdk.biz.proguard.common.ImageEngineFactory
import com.bytedance.sdk.commonsdk.biz.proguard.common.PictureCompressEngine
import com.bytedance.sdk.commonsdk.biz.proguard.common.SandboxPathTransformer
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.PermissionInterceptor
import com.bytedance.sdk.commonsdk.biz.proguard.lq.Log
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.bytedance.sdk.commonsdk.biz.proguard.util.Logger
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.efs.sdk.launch.LaunchManager
import com.hjq.base.BaseDialog
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.animators.AnimationType
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryFilterListener
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.bumptech.glide.Glide
import com.umeng.pagesdk.PageManger
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.http.api.CreateAgentApi
import com.midaria.mobile.http.api.GetAgentClassApi
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.ui.dialog.SelectDialog
import com.midaria.mobile.utils.CosManager

class CreateAgentActivity: AppActivity() {

    /**
     * start packs both strings as extras under the two keys below, which initView reads back.
     * FLAG_ACTIVITY_NEW_TASK is added only for non-Activity contexts such as an Application,
     * because Android requires a new task when an activity is started from outside an activity.
     */
    companion object Starter {
        const val INPUT_CONTENT_KEY = "INPUT_CONTENT_STR"
        const val AI_CONTENT_KEY = "AI_CONTENT"

        @Log
        fun start(context: Context, inputContentStr: String?, aiContent: String?) {
            val intent = Intent(context, CreateAgentActivity::class.java)
            intent.putExtra(INPUT_CONTENT_KEY, inputContentStr)
            intent.putExtra(AI_CONTENT_KEY, aiContent)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Created in initView, not on click, because registerForActivityResult must be called before
     * the activity reaches STARTED. openPictureSelector hands it to the selector, so the
     * selector's result comes back through the callback built in registerPictureResultLauncher.
     */
    private var pictureLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Holds everything submitAgent sends; null until the end of initView. Every writer uses ?., so
     * a write that happens while it is null is silently dropped.
     */
    private var agentDto: CreateAgentApi.AgentDto? = null
    /**
     * Null until loadAgentClasses succeeds; opening the category dialog before then shows an empty
     * list.
     */
    private var agentClasses: ArrayList<GetAgentClassApi.AgentClassDto>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_create_agent
    }

    /**
     * Each view is looked up once, on first access, so these must not be read before the layout
     * from getLayoutId is in place.
     */
    private val nameInput: EditText? by lazy { findViewById(R.id.input_name) }
    private val descInput: EditText? by lazy { findViewById(R.id.input_desc)}
    private val setting1Input: EditText? by lazy { findViewById(R.id.setting1) }
    private val setting2Input: EditText? by lazy { findViewById(R.id.setting2) }
    private val setting3Input: EditText? by lazy { findViewById(R.id.setting3) }
    private val question1Input: EditText? by lazy { findViewById(R.id.question1) }
    private val question2Input: EditText? by lazy { findViewById(R.id.question2) }
    private val question3Input: EditText? by lazy { findViewById(R.id.question3) }
    private val chooseClassView: TextView? by lazy { findViewById(R.id.choose_class) }
    private val descLengthView: TextView? by lazy { findViewById(R.id.input_desc_length) }
    private val avatarView: RoundedImageView? by lazy { findViewById(R.id.avatar_iv) }


    /**
     * Reads the two extras, registers the picture launcher, wires click and text listeners, and
     * only then seeds agentDto.
     */
    override fun initView() {
        val inputContentStr = getString(INPUT_CONTENT_KEY)
        val aiContentStr = getString(AI_CONTENT_KEY)
        pictureLauncher = registerPictureResultLauncher()

        setOnClickListener(R.id.choose_class, R.id.avatar_iv, R.id.btn_create)
        // Keeps the "n/300" counter in step with the description; for example, 42 characters shows
        // "42/300". This code only displays the 300 and does not cap the text.
        descInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                descLengthView?.text = "$length/300"
                agentDto?.agentDesc = s.toString()
            }
        })

        nameInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                agentDto?.name = s.toString()
            }
        })

        setting1Input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                agentDto?.setting1 = s.toString()
            }
        })

        setting2Input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                agentDto?.setting2 = s.toString()
            }
        })

        setting3Input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                agentDto?.setting3 = s.toString()
            }
        })

        question1Input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                agentDto?.question1 = s.toString()
            }
        })

        question2Input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                agentDto?.question2 = s.toString()
            }
        })

        question3Input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                agentDto?.question3 = s.toString()
            }
        })

        // The AI branch parses the JSON into agentDto and attaches the user's original input as
        // oneStepDesc. Each setText then fires the watchers registered above, which write the same
        // text back into agentDto and refresh the description counter.
        if (aiContentStr != null) {
            agentDto = GsonUtils.fromJson(aiContentStr, CreateAgentApi.AgentDto::class.java)
            agentDto?.oneStepDesc = inputContentStr
            nameInput?.setText(agentDto?.name)
            descInput?.setText(agentDto?.agentDesc)
            setting1Input?.setText(agentDto?.setting1)
            setting2Input?.setText(agentDto?.setting2)
            setting3Input?.setText(agentDto?.setting3)
            question1Input?.setText(agentDto?.question1)
            question2Input?.setText(agentDto?.question2)
            question3Input?.setText(agentDto?.question3)
        } else {
            // Without AI content the form starts from an empty DTO, so every field must be typed
            // before submitAgent accepts it.
            agentDto = CreateAgentApi.AgentDto()
        }
    }

    override fun initData() {
        loadAgentClasses()
    }

    /**
     * Fills in width and height for each picked item that reports zero, reading them from the
     * image or video file according to its MIME type. It then logs each item's details and uploads
     * only the first item's available path.
     */
    private fun onMediaSelected(result: ArrayList<LocalMedia>) {
        for (media in result) {
            if (media.width == 0 || media.height == 0) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val imageSize = MediaUtils.getImageSize(this, media.path)
                    media.width = imageSize.width
                    media.height = imageSize.height
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val videoSize = MediaUtils.getVideoSize(this, media.path)
                    media.width = videoSize.width
                    media.height = videoSize.height
                }
            }

            // 打印选中文件的详细信息
            Logger.debug("\u6587\u4ef6\u540d: " + media.fileName)
            Logger.debug("\u662f\u5426\u538b\u7f29:" + media.isCompressed)
            Logger.debug("\u538b\u7f29:" + media.compressPath)
            Logger.debug("\u521d\u59cb\u8def\u5f84:" + media.path)
            Logger.debug("\u7edd\u5bf9\u8def\u5f84:" + media.realPath)
            Logger.debug("\u662f\u5426\u88c1\u526a:" + media.isCut)
            Logger.debug("\u88c1\u526a\u8def\u5f84:" + media.cutPath)
            Logger.debug("\u662f\u5426\u5f00\u542f\u539f\u56fe:" + media.isOriginal)
            Logger.debug("\u539f\u56fe\u8def\u5f84:" + media.originalPath)
            Logger.debug("\u6c99\u76d2\u8def\u5f84:" + media.sandboxPath)
            Logger.debug("\u6c34\u5370\u8def\u5f84:" + media.watermarkPath)
            Logger.debug("\u89c6\u9891\u7f29\u7565\u56fe:" + media.videoThumbnailPath)
            Logger.debug("\u539f\u59cb\u5bbd\u9ad8: " + media.width + "x" + media.height)
            Logger.debug("\u88c1\u526a\u5bbd\u9ad8: " + media.cropImageWidth + "x" + media.cropImageHeight)
            Logger.debug("\u6587\u4ef6\u5927\u5c0f: " + PictureFileUtils.formatAccurateUnitFileSize(media.size))
            Logger.debug("\u6587\u4ef6\u65f6\u957f: " + media.duration)
        }

        ThreadUtils.runOnUiThread {
            val filePath = result[0].availablePath
            val upload: Any? = if (PictureMimeType.isContent(filePath) && !result[0].isCut && !result[0].isCompressed) {
                Uri.parse(filePath) // 以 URI 形式传递
            } else {
                filePath  // 普通路径以 String 形式传递
            }
            if (upload == null) {
                toast("\u9009\u4e2d\u7684\u56fe\u7247\u5b58\u5728\u95ee\u9898")
                return@runOnUiThread
            }
            // Only a successful upload with a non-blank URL is kept. The URL is shown in the
            // avatar through Glide and stored as agentDto.avatar, which submitAgent checks first.
            // The Glide call is wrapped in runOnUiThread so the view is touched on the main thread
            // whatever thread the callback uses.
            CosManager.uploadFile(upload, CosManager.CosType.AGENT_AVATAR_IMG) { success, url ->
                if (success && !url.isBlank()) {
                    runOnUiThread {
                        avatarView?.run { Glide.with(this@CreateAgentActivity).load(url).into(this) }
                    }
                    agentDto?.avatar = url
                } else {
                    toast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25")
                }
            }
        }
    }



    /**
     *      requestAvatarPermission
     *      申请拍照和存储权限，全部授予后才打开相册选择头像
     */
    private fun requestAvatarPermission() {
        // The selector opens only when the request reports that every listed permission was
        // granted; a partial grant leaves the avatar unchanged.
        XXPermissions.with(this)
            .interceptor(PermissionInterceptor("\u7533\u8bf7\u62cd\u7167\u548c\u5b58\u50a8\u6743\u9650\uff0c\u7528\u4e8e\u4e0a\u4f20\u56fe\u7247"))
            .permission(
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.READ_MEDIA_IMAGES,
                Permission.CAMERA
            )
            .request { _, all ->
                if (all) {
                    openPictureSelector()
                }
            }
    }

    /**
     * Passed to setQueryFilterListener in openPictureSelector.
     */
    private class NoOpQueryFilter : OnQueryFilterListener {
        override fun onFilter(media: LocalMedia?): Boolean {
            return false // 不过滤任何媒体
        }
    }

    @SingleClick
    override fun onClick(view: View) {
        // Dispatches the three ids registered with setOnClickListener in initView.
        when (view.id) {
            R.id.avatar_iv -> {
                requestAvatarPermission()
            }
            R.id.btn_create -> {
                submitAgent()
            }
            R.id.choose_class -> {
                // Builds the dialog's choices from the loaded categories, skipping any whose title
                // is null.
                val items = ArrayList<String>()
                agentClasses?.forEach { agentClass ->
                    agentClass.title?.let { items.add(it) }
                }

                SelectDialog.Builder(this)
                    .setSingleSelect()
                    .setTitle("\u9009\u62e9\u5206\u7c7b")
                    .setList(items.toMutableList())
                    .setListener(object : SelectDialog.OnListener<String> {
                        // The dialog is single-select, so the first value is the chosen title. The
                        // category is found by title: if two categories share a title, the loop
                        // keeps going and the last match sets classId and the label.
                        override fun onSelected(dialog: BaseDialog?, data: HashMap<Int, String>) {
                            val title = data.values.first();
                            agentClasses?.forEach { agentClass ->
                                if (agentClass.title == title) {
                                    agentDto?.classId = agentClass.id
                                    chooseClassView?.text = agentClass.title
                                }
                            }
                        }
                    }).show()
            }
        }
    }

    /**
     * Opens a single-image gallery with compression and sandbox path engines. isDirectReturnSingle
     * makes one tap finish the selection, and forResult delivers it through pictureLauncher.
     */
    private fun openPictureSelector() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage()) // 只选择图片
            .setImageEngine(ImageEngineFactory.create()) // 设置列表图片加载引擎
            .setSelectionMode(SelectModeConfig.SINGLE) // 单选模式
            .setCompressEngine(PictureCompressEngine()) // 设置压缩引擎
            .setSandboxFileEngine(SandboxPathTransformer()) // 设置沙盒文件转换引擎
            .isPageSyncAlbumCount(true) // 启用“页面同步相册数量”功能
            .setSelectAnimListener { contentView ->
                // 相册列表选择时的动画
                val anim = AnimationUtils.loadAnimation(this@CreateAgentActivity, R.anim.ps_anim_modal_in)
                contentView.startAnimation(anim)
                // As the lambda's last expression, the animation's duration is the value handed
                // back to the selector.
                anim.duration
            }
            .isWithSelectVideoImage(false) // 不允许视频和图片同时选择
            .setQueryFilterListener(NoOpQueryFilter())

            .isDirectReturnSingle(true)
            .setGridItemSelectAnimListener { view, isSelected ->
                val set = AnimatorSet()
                // Selecting scales the cell up from 1 to 1.12 on both axes, and deselecting
                // reverses it, over 350 ms.
                set.playTogether(
                    ObjectAnimator.ofFloat(view, "scaleX", if (isSelected) 1f else 1.12f, if (isSelected) 1.12f else 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", if (isSelected) 1f else 1.12f, if (isSelected) 1.12f else 1f)
                )
                set.duration = 350
                set.start()
            }
            .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION) // RecyclerView 进场动画
            .forResult(pictureLauncher)
    }

    /**
     * On RESULT_OK the selection is read from the returned intent and passed to onMediaSelected. A
     * cancel is only logged, and any other result code is ignored.
     */
    private fun registerPictureResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            when (result?.resultCode) {
                RESULT_OK -> {
                    val selectList = PictureSelector.obtainSelectorList(result?.data)

                    onMediaSelected(selectList)
                }
                Activity.RESULT_CANCELED -> {
                    // 用户取消选择
                    Logger.debug("onActivityResult PictureSelector Cancel")
                }
            }
        }
    }

    /**
     * Validates in a fixed order: avatar, name, category, description, settings 1–3, then
     * questions 1–3. The first empty or null field shows its toast and returns, so the user sees
     * one message at a time. A whitespace-only value passes because isNullOrEmpty does not trim.
     */
    private fun submitAgent() {
        if (agentDto == null) {
            toast("\u8bf7\u8f93\u5165\u667a\u80fd\u4f53\u4fe1\u606f")
            return
        }

        if (agentDto?.avatar.isNullOrEmpty()) {
            toast("\u8bf7\u4e0a\u4f20\u667a\u80fd\u4f53\u5934\u50cf")
            return
        }

        if (agentDto?.name.isNullOrEmpty()) {
            toast("\u8bf7\u8f93\u5165\u667a\u80fd\u4f53\u540d\u79f0")
            return
        }

        if (agentDto?.classId.isNullOrEmpty()) {
            toast("\u8bf7\u9009\u62e9\u5206\u7c7b")
            return
        }

        if (agentDto?.agentDesc.isNullOrEmpty()) {
            toast("\u8bf7\u8f93\u5165\u667a\u80fd\u4f53\u63cf\u8ff0")
            return
        }

        if (agentDto?.setting1.isNullOrEmpty()) {
            toast("\u8bf7\u8f93\u5165\u667a\u80fd\u4f53\u8bbe\u5b9a1")
            return
        }

        if (agentDto?.setting2.isNullOrEmpty()) {
            toast("\u8bf7\u8f93\u5165\u667a\u80fd\u4f53\u8bbe\u5b9a2")
            return
        }

        if (agentDto?.setting3.isNullOrEmpty()) {
            toast("\u8bf7\u8f93\u5165\u667a\u80fd\u4f53\u8bbe\u5b9a3")
            return
        }

        if (agentDto?.question1.isNullOrEmpty()) {
            toast("\u8bf7\u8f93\u5165\u95ee\u98981")
            return
        }

        if (agentDto?.question2.isNullOrEmpty()) {
            toast("\u8bf7\u8f93\u5165\u95ee\u98982")
            return
        }

        if (agentDto?.question3.isNullOrEmpty()) {
            toast("\u8bf7\u8f93\u5165\u95ee\u98983")
            return
        }

        // The three settings and the three questions are each joined with newlines into one
        // string. For example, settings "a", "b", "c" become agentSetting "a\nb\nc". Only
        // onSucceed is overridden here: it shows a toast and closes the screen.
        val request = EasyHttp.post(this)
        request.api(
            CreateAgentApi().apply {
                name = agentDto?.name
                avatar = agentDto?.avatar
                classId = agentDto?.classId
                agentDesc = agentDto?.agentDesc
                oneStepDesc = agentDto?.oneStepDesc
                agentSetting = agentDto?.setting1 + "\n" + agentDto?.setting2 + "\n" + agentDto?.setting3
                questionList = agentDto?.question1 + "\n" + agentDto?.question2 + "\n" + agentDto?.question3
                oneStepDesc = agentDto?.oneStepDesc
            }
        )
        .request(object : HttpCallback<HttpData<Any>>(this){
            override fun onSucceed(result: HttpData<Any>?) {
                toast("\u521b\u5efa\u6210\u529f")
                finish()
            }
        })
    }

    /**
     * Called from initData. It replaces agentClasses with the response's data, so a response
     * without data leaves the category dialog empty.
     */
    private fun loadAgentClasses() {
        val request = EasyHttp.post(this)
        request.api(GetAgentClassApi())
            .request(object : HttpCallback<HttpData<ArrayList<GetAgentClassApi.AgentClassDto>>>(this){
                override fun onSucceed(result: HttpData<ArrayList<GetAgentClassApi.AgentClassDto>>?) {
                    agentClasses = result?.data
                }
            })
    }

    /**
     * Each PageManger begin and end pair brackets the superclass call, so the traced span covers
     * only the framework's own work for that callback.
     */
    override fun onCreate(bundle: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(bundle)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    /**
     * Restart and stop record only a LaunchManager mark, taken before the superclass runs.
     */
    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    /**
     * Unlike the other callbacks, the LaunchManager mark here comes after the superclass and the
     * page trace end, and passes false.
     */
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
