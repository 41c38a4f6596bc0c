package com.midaria.mobile.ui.fragment

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bytedance.sdk.commonsdk.biz.proguard.ei.a
import com.bytedance.sdk.commonsdk.biz.proguard.l5.s
import com.bytedance.sdk.commonsdk.biz.proguard.lq.d
import com.bytedance.sdk.commonsdk.biz.proguard.oi.k
import com.bytedance.sdk.commonsdk.biz.proguard.ri.f
import com.bytedance.sdk.commonsdk.biz.proguard.zh.b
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
        b
            .e(this)
            .f(GetFishingCalendarApi())
            .F(object : a<HttpData<String>>(this) {
                // The returned string goes to Glide as the image source. A null response or null
                // data passes null.
                override fun a0(data: HttpData<String>?) {
                    resultImage?.let {
                        Glide.with(this@TouchFishCalendarFragment)
                            .q(data?.data)
                            .k1(it)
                    }
                }
            })
    }

    @d
    override fun onClick(view: View) {
        when(view.id) {
            R.id.btn_share -> {
                // The bitmap is produced from resultImage when the button is pressed, so it
                // reflects whatever the view shows at that moment.
                val bitmap = s.c0(resultImage)
                val umImage = UMImage(requireContext(), bitmap)
                ShareDialog.Builder(requireActivity())
                    .setShareImage(umImage)
                    .setListener(ShareListener())
                    .show()
            }
        }
    }

    /**
     * Reports each share outcome through k.u: cancelled, failed with the throwable's message
     * (possibly null), or succeeded.
     */
    class ShareListener : f.a {
        override fun c(platform: Platform?) {
            k.u("分享取消")
        }

        override fun a(platform: Platform?, throwable: Throwable) {
            k.u(throwable.message)
        }

        override fun d(platform: Platform?) {
            k.u("分享成功")
        }

    }

}
