/*
 * Screen that fetches a string from GetFishingCalendarApi, shows it as an image, and lets the user
 * share that image. initData issues a GET request, and on success Glide uses the returned string
 * as its load source for resultImage. The share button renders that ImageView into a bitmap, wraps
 * it in a UMImage and opens ShareDialog. ShareListener reports the dialog's outcome as toasts.
 */
package com.midaria.mobile.ui.fragment

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.hjq.http.listener.HttpCallback
import com.blankj.utilcode.util.ConvertUtils
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.bytedance.sdk.commonsdk.biz.proguard.util.ToastUtils
import com.bytedance.sdk.commonsdk.biz.proguard.ri.ShareCallbacks
import com.hjq.http.EasyHttp
import com.hjq.umeng.Platform
import com.umeng.socialize.media.UMImage
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.http.api.GetFishingCalendarApi
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.ui.dialog.ShareDialog

class TouchFishCalendarFragment : AppFragment<AppActivity>() {

    private val resultImage: ImageView? by lazy { findViewById(R.id.iv_result) }
    override fun getLayoutId(): Int = R.layout.fragment_touch_fish_calendar


    override fun initView() {
        setOnClickListener(R.id.btn_share)
    }

    override fun initData() {

        loadCalendar()

    }

    private fun loadCalendar() {
        EasyHttp
            .get(this)
            .api(GetFishingCalendarApi())
            .request(object : HttpCallback<HttpData<String>>(this) {
                // If the layout has no image view, nothing is loaded. Otherwise data.data, which
                // may be null, is passed straight to Glide.
                override fun onSucceed(data: HttpData<String>?) {
                    resultImage?.let {
                        Glide.with(this@TouchFishCalendarFragment)
                            .load(data?.data)
                            .into(it)
                    }
                }
            })
    }

    @SingleClick
    override fun onClick(view: View) {
        when(view.id) {
            R.id.btn_share -> {
                // The bitmap is taken from the view as it is currently drawn, so sharing before
                // the image has loaded captures whatever the view shows at that moment.
                val bitmap = ConvertUtils.view2Bitmap(resultImage)
                val umImage = UMImage(requireContext(), bitmap)
                ShareDialog.Builder(requireActivity())
                    .setShareImage(umImage)
                    .setListener(ShareListener())
                    .show()
            }
        }
    }

    /**
     * Reports each share outcome through ToastUtils: cancelled, failed with the throwable's message
     * (possibly null), or succeeded.
     */
    class ShareListener : ShareCallbacks.OnShareListener {
        override fun onCancel(platform: Platform?) {
            ToastUtils.showShortText("分享取消")
        }

        override fun onError(platform: Platform?, throwable: Throwable) {
            ToastUtils.showShortText(throwable.message)
        }

        override fun onSucceed(platform: Platform?) {
            ToastUtils.showShortText("分享成功")
        }

    }

}
