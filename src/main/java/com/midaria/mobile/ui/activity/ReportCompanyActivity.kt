/*
 * Reports a company using text fields plus pictures picked through PictureSelector. The
 * activity-result launcher appends picked pictures to the grid adapter, whose list is the only
 * store of the selection. Submit checks the required fields, then uploads the pictures one at a
 * time through CosManager. Only after every upload succeeds does it post ReportCompanyApi, with
 * the picture addresses joined by commas.
 */
package com.midaria.mobile.ui.activity

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.commonsdk.biz.proguard.common.ImageEngineFactory
import com.bytedance.sdk.commonsdk.biz.proguard.common.PictureCompressEngine
import com.bytedance.sdk.commonsdk.biz.proguard.common.SandboxPathTransformer
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.http.api.ReportCompanyApi
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.ui.adapter.GridImageAdapter
import com.midaria.mobile.utils.CosManager

/**
 *    desc   : 举报公司: 公司名称、编号、举报类型、理由与最多九张图片
 */
class ReportCompanyActivity : AppActivity(), GridImageAdapter.OnPictureActionListener {

    private val companyNameView: EditText? by lazy { findViewById(R.id.company_name) }
    private val companyNumberView: EditText? by lazy { findViewById(R.id.company_number) }
    private val reportTypeView: EditText? by lazy { findViewById(R.id.report_type) }
    private val reportReasonView: EditText? by lazy { findViewById(R.id.report_reason) }
    private val pictureListView: RecyclerView? by lazy { findViewById(R.id.recycler_view) }

    private val imageAdapter by lazy { GridImageAdapter(this, ArrayList()) }

    /**
     * Registered in a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires. A cancelled pick leaves the list unchanged.
     */
    private val pictureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            imageAdapter.getData().addAll(PictureSelector.obtainSelectorList(result.data))
            // Several pictures can arrive at once, so the whole grid is refreshed.
            imageAdapter.notifyDataSetChanged()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_report_company

    override fun initView() {
        imageAdapter.setItemClickListener(this)
        pictureListView?.layoutManager = GridLayoutManager(this, 3)
        pictureListView?.adapter = imageAdapter
        setOnClickListener(R.id.btn_submit)
    }

    override fun initData() {}

    /**
     * The picker allows only the remaining room. For example, a maximum of 9 with 4 already picked
     * allows 5 more.
     */
    override fun onAddClick() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineFactory.create())
            .setCompressEngine(PictureCompressEngine())
            .setSandboxFileEngine(SandboxPathTransformer())
            .setMaxSelectNum(imageAdapter.getMaxSelectNum() - imageAdapter.getData().size)
            .forResult(pictureLauncher)
    }

    /** A picked picture is only removed (its delete mark); a tap on it does nothing. */
    override fun onItemClick(v: View?, position: Int) {}

    override fun onClick(view: View) {
        if (view.id != R.id.btn_submit) {
            return
        }
        val companyName = companyNameView?.text?.toString()?.trim()
        val reportType = reportTypeView?.text?.toString()?.trim()
        val reportReason = reportReasonView?.text?.toString()?.trim()
        // Checks run in order, and only the first empty field shows a toast. The company number is
        // optional. Uploads work on a copy of the adapter's list, so later edits to the grid do
        // not shift the upload.
        when {
            companyName.isNullOrEmpty() -> toast("请输入公司名称")
            reportType.isNullOrEmpty() -> toast("请输入举报类型")
            reportReason.isNullOrEmpty() -> toast("请输入举报理由")
            else -> uploadPictures(ArrayList(imageAdapter.getData()), ArrayList()) { urls ->
                submit(ReportCompanyApi().apply {
                    this.companyName = companyName
                    companyNumber = companyNumberView?.text?.toString()?.trim()
                    this.reportType = reportType
                    this.reportReason = reportReason
                    // Addresses keep the picking order. With no pictures the joined string is
                    // empty.
                    images = urls.joinToString(",")
                })
            }
        }
    }

    /** Uploads the pictures one after another and hands on their addresses in the same order. */
    private fun uploadPictures(pictures: List<LocalMedia>, urls: ArrayList<String>, done: (List<String>) -> Unit) {
        // urls doubles as the cursor, because its size is the index of the next picture. With 3
        // pictures, uploads run at sizes 0, 1 and 2, and at size 3 done is called. An empty list
        // calls done at once.
        if (urls.size == pictures.size) {
            done(urls)
            return
        }
        val path = pictures[urls.size].availablePath
        // Content-scheme paths are passed as a Uri; other paths are passed as a plain string.
        val upload: Any = if (PictureMimeType.isContent(path)) Uri.parse(path) else path
        // The next upload starts only from inside this callback, so uploads never overlap and the
        // addresses line up with the pictures.
        CosManager.uploadFile(upload, CosManager.CosType.COMPANY_REPORT) { success, url ->
            if (success && url.isNotBlank()) {
                urls.add(url)
                uploadPictures(pictures, urls, done)
            } else {
                // A failure or a blank address ends the chain. A toast is shown, done is never
                // called and nothing is submitted. A later tap starts again from the first picture
                // with an empty list.
                toast("图片上传失败")
            }
        }
    }

    /**
     * This is the last step and runs only after every picture has an address.
     */
    private fun submit(api: ReportCompanyApi) {
        EasyHttp.post(this).api(api).request(object : HttpCallback<HttpData<Any>>(this) {
            override fun onSucceed(result: HttpData<Any>?) {
                toast("举报成功")
                finish()
            }
        })
    }
}
