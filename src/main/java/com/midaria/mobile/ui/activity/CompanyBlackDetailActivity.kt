/*
 * Shows the details of one company black record, looked up by the "id" value that initData reads
 * through getString. initData stores that id, makes this activity the photo grid's delegate and
 * posts a GetCompanyBlackByIdApi request. A successful reply fills five text views and the
 * nine-photo grid. Taps in the grid come back through onClickNinePhotoItem, which opens a photo
 * preview, or through onClickExpand, which expands the grid. Each lifecycle override surrounds its
 * super call with tracing calls.
 */
package com.midaria.mobile.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.http.api.GetCompanyBlackByIdApi
import com.midaria.mobile.http.api.SearchCompanyBlackApi
import com.midaria.mobile.http.model.HttpData

class CompanyBlackDetailActivity : AppActivity(), BGANinePhotoLayout.Delegate {
    /**
     * Each view is looked up on first access, so none of these may be read before the layout from
     * getLayoutId is in place.
     */
    private val ninePhotoLayoutField by lazy { findViewById<BGANinePhotoLayout>(R.id.nine_img_view) }
    private val companyNameField by lazy { findViewById<TextView>(R.id.company_name) }
    private val companyNumberField by lazy { findViewById<TextView>(R.id.company_number) }
    private val userNameField by lazy { findViewById<TextView>(R.id.user_name) }
    private val reportTypeField by lazy { findViewById<TextView>(R.id.report_type) }
    private val reportReasonField by lazy { findViewById<TextView>(R.id.report_reason) }

    /**
     * Set in initData and reused by onRetry, so a retry asks again for the same record.
     */
    private var companyBlackId: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_company_black_detail
    }

    override fun onRetry() {
        loadCompanyBlack(companyBlackId)
    }

    override fun onClickNinePhotoItem(
        view: BGANinePhotoLayout?,
        containerView: View?,
        position: Int,
        model: String?,
        models: MutableList<String>?
    ) {
        // When the layout argument is null, nothing opens.
        view?.let { photoLayout ->
            photoLayout.context.let { context ->
                val builder: BGAPhotoPreviewActivity.IntentBuilder =
                    BGAPhotoPreviewActivity.IntentBuilder(context)
                // The builder is fed differently for one photo than for several; when getItemCount() is zero
                // or below, neither branch runs and the builder is still started unchanged.
                if (photoLayout.getItemCount() == 1) {
                    builder.previewPhoto(photoLayout.getCurrentClickItem())
                } else if (photoLayout.getItemCount() > 1) {
                    // currentPosition makes the preview start on the tapped photo rather than the
                    // first one.
                    builder.previewPhotos(photoLayout.getData()).currentPosition(photoLayout.getCurrentClickItemPosition())
                }
                context.startActivity(builder.build())
            }
        }
    }

    override fun initData() {
        companyBlackId = getString("id")
        // The delegate is attached before the request is sent, so the grid already routes clicks
        // here when its data arrives.
        getNinePhotoLayout()?.setDelegate(this)
        loadCompanyBlack(companyBlackId)
    }

    override fun onClickExpand(
        view: BGANinePhotoLayout?,
        containerView: View?,
        position: Int,
        model: String?,
        models: MutableList<String>?
    ) {
        // The expand flag is set first, and flushItems then rebuilds the items under that flag; in
        // the other order the grid would redraw still collapsed.
        view?.setIsExpand(true)
        view?.flushItems()
    }

    private fun loadCompanyBlack(id: String?) {
        EasyHttp.post(this)
            .api(GetCompanyBlackByIdApi().apply {
                setId(id)
            }).request(object : OnHttpListener<HttpData<SearchCompanyBlackApi.CompanyBlackDto>> {
                override fun onSucceed(result: HttpData<SearchCompanyBlackApi.CompanyBlackDto>?) {
                    // A null result or null data updates nothing and shows no toast.
                    result?.data?.let { data ->
                        getCompanyNameView()?.text = data.getCompanyName()
                        getCompanyNumberView()?.text = data.getCompanyNumber()
                        getUserNameView()?.text = data.getUserName()
                        getReportTypeView()?.text = data.getReportType()
                        getReportReasonView()?.text = data.getReportReason()

                        // Images come as one comma-separated string
                        if (!data.getImages().isNullOrBlank()) {
                            // Each comma starts a new entry, so "a.jpg,b.jpg" gives two photos. A
                            // blank string skips setData entirely, and the grid keeps whatever
                            // data it already had.
                            val photos = data.getImages()?.split(",")
                            // The split result is copied into a new ArrayList before it is handed
                            // to the grid.
                            getNinePhotoLayout()?.setData(photos?.let { ArrayList(it) })
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    // The exception's message is shown as is, and it may be null.
                    toast(e?.message)
                }
            })
    }

    private fun getNinePhotoLayout(): BGANinePhotoLayout? {
        return ninePhotoLayoutField
    }

    private fun getCompanyNameView(): TextView? {
        return companyNameField
    }

    private fun getCompanyNumberView(): TextView? {
        return companyNumberField
    }

    private fun getUserNameView(): TextView? {
        return userNameField
    }

    /**
     * 举报类型
     */
    private fun getReportTypeView(): TextView? {
        return reportTypeField
    }

    /**
     * 举报理由
     */
    private fun getReportReasonView(): TextView? {
        return reportReasonField
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin and end calls sit on either side of super.onCreate, so the traced span covers
        // the superclass setup.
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
        // This is the only tracing call here that passes false, and it runs after the resume span
        // has ended.
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        // Only a LaunchManager trace runs here; unlike onPause there is no PageManger begin and
        // end pair around super.
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }
}
