/*
 * Fetches a brief from GetNewsBriefApi, shows it as an image, and lets the user share that image.
 * initView registers the share button with the base class click handling, and initData starts the
 * request. On success the response's data string is given to Glide as the image source. Sharing
 * turns the image view into a bitmap, so it captures whatever is drawn when the button is clicked,
 * and passes it to the share dialog with a ShareListener that reports the outcome.
 */
package com.midaria.mobile.ui.fragment

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.hjq.http.listener.HttpCallback
import com.blankj.utilcode.util.ConvertUtils
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.hjq.http.EasyHttp
import com.umeng.socialize.media.UMImage
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.http.api.GetNewsBriefApi
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.ui.dialog.ShareDialog

/**
 *@Description: 新闻简报
 */
class NewsBriefFragment : AppFragment<AppActivity>() {

    private val resultImage: ImageView? by lazy { findViewById(R.id.iv_result) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_touch_fish_calendar
    }

    override fun initView() {
        setOnClickListener(R.id.btn_share)
    }

    override fun initData() {
        loadBrief()
    }

    private fun loadBrief() {
        EasyHttp.get(this)
            .api(GetNewsBriefApi())
            .request(object : HttpCallback<HttpData<String>>(this) {
                // If result or its data is null, null is what Glide is asked to load.
                override fun onSucceed(result: HttpData<String>?) {
                    resultImage?.let {
                        Glide.with(this@NewsBriefFragment)
                            .load(result?.data)
                            .into(it)
                    }
                }
            })
    }

    @SingleClick
    override fun onClick(view: View) {
        if (view.id == R.id.btn_share) {
            // bitmap taken from the displayed image view
            val bitmap = ConvertUtils.view2Bitmap(resultImage)
            // The bitmap taken from the view is wrapped with the fragment's context into the image
            // that the share dialog sends.
            val shareImage = UMImage(requireContext(), bitmap)
            ShareDialog.Builder(requireActivity())
                .setShareImage(shareImage)
                .setListener(ShareListener())
                .show()
        }
    }


}
