/*
 * Loads an image address from GetEmotionGardenApi when data loads and draws it into iv_result with
 * Glide. Tapping btn_share snapshots that ImageView into a bitmap, wraps it as a UMImage and opens
 * ShareDialog, which reports back through EmotionGardenShareCallback. The snapshot takes whatever
 * the view shows at tap time, so sharing before the request finishes captures the view's earlier
 * content.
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
import com.midaria.mobile.http.api.GetEmotionGardenApi
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.ui.dialog.ShareDialog

class EmotionGardenFragment: AppFragment<AppActivity>() {

    private val resultImageView by lazy {
        findViewById<ImageView>(R.id.iv_result)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_touch_fish_calendar
    }

    override fun initView() {
        // Registers btn_share so its taps reach onClick below.
        setOnClickListener(R.id.btn_share)

    }

    override fun initData() {
        loadEmotionGarden()
    }

    private fun loadEmotionGarden() {
        EasyHttp.get(this)
            .api(GetEmotionGardenApi())
            .request(object : HttpCallback<HttpData<String>>(this) {
                // The result and its data can be null; they are passed to Glide as they are, with
                // no check.
                override  fun onSucceed(result: HttpData<String>?) {
                    resultImageView?.let {imageView ->
                        Glide.with(this@EmotionGardenFragment).load(result?.data).into(imageView)
                    }
                }
            })
    }

    @SingleClick
    override fun onClick(view: View) {
        if (view.id == R.id.btn_share) {
            // The bitmap is drawn from the view's current content, not fetched again from the
            // address.
            val bitmap =  ConvertUtils.view2Bitmap(resultImageView)
            val image = UMImage(requireContext(), bitmap)
            ShareDialog.Builder(requireActivity()).setShareImage(image).setListener(EmotionGardenShareCallback()).show()
        }
    }
}
