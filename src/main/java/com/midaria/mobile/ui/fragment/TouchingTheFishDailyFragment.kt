/*
 * Fetches an image URL from GetTouchingTheFishDailyApi when the fragment's data is initialised and
 * loads that image into resultImage with Glide. The share button turns whatever resultImage shows
 * at that moment into a bitmap, wraps it in a UMImage and opens ShareDialog, with ShareListener
 * toasting the outcome. Loading and sharing are linked only through resultImage, so a share
 * pressed before the request succeeds captures the view in whatever state it is in then.
 */
package com.midaria.mobile.ui.fragment

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.blankj.utilcode.util.ConvertUtils
import com.bytedance.sdk.commonsdk.biz.proguard.util.ToastUtils
import com.bytedance.sdk.commonsdk.biz.proguard.ri.ShareCallbacks
import com.hjq.umeng.Platform
import com.umeng.socialize.media.UMImage
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.http.api.GetTouchingTheFishDailyApi
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.ui.dialog.ShareDialog

/**
 *    desc   : 摸鱼日历
 */
class TouchingTheFishDailyFragment : AppFragment<AppActivity>() {

    /**
     * Looked up once, on first use. If the layout has no iv_result view this stays null, and the
     * success callback then skips loading.
     */
    private val resultImage: ImageView? by lazy { findViewById(R.id.iv_result) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_touch_fish_calendar
    }

    override fun initView() {
        setOnClickListener(R.id.btn_share)
    }

    override fun initData() {
        loadDailyImage()
    }

    /**
     * Starts as soon as initData runs, with no retry. Only onSucceed is overridden, so the image
     * appears only when the request succeeds.
     */
    private fun loadDailyImage() {
        EasyHttp.get(this)
            .api(GetTouchingTheFishDailyApi())
            .request(object : HttpCallback<HttpData<String>>(this) {
                override fun onSucceed(result: HttpData<String>?) {
                    resultImage?.let {
                        // Glide is bound to this fragment, so the load follows the fragment's
                        // lifecycle rather than the activity's.
                        Glide.with(this@TouchingTheFishDailyFragment)
                            .load(result?.data)
                            .into(it)
                    }
                }
            })
    }

    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_share -> {
                // The shared image is built from resultImage as it stands when the button is
                // pressed.
                val bitmap = ConvertUtils.view2Bitmap(resultImage)
                // requireContext and requireActivity throw if the fragment is detached, so this
                // branch relies on clicks arriving only while it is attached.
                val image = UMImage(requireContext(), bitmap)
                ShareDialog.Builder(requireActivity()).setShareImage(image)
                    .setListener(ShareListener()).show()

            }
        }
    }


    /**
     * Reports each share outcome to the user through ToastUtils. A failure shows the throwable's own
     * message.
     */
    private class ShareListener : ShareCallbacks.OnShareListener {

        override fun onError(platform: Platform?, t: Throwable) {
            ToastUtils.showShortText(t.message)
        }

        override fun onCancel(platform: Platform?) {
            ToastUtils.showShortText("分享取消")
        }

        override fun onSucceed(platform: Platform?) {
            ToastUtils.showShortText("分享成功")
        }
    }
}
