/*
 * Requests a string from GetStarHoroscopeApi and loads it with Glide into ivResult, starting the
 * request in initData. The share button set up in initView snapshots that ImageView into a bitmap,
 * wraps it as a UMImage and opens ShareDialog. A StarHoroscopeShareListener then turns the outcome
 * into a toast.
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
import com.midaria.mobile.http.api.GetStarHoroscopeApi
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.ui.dialog.ShareDialog

class StarHoroscopeFragment : AppFragment<AppActivity>() {

    /**
     * The view is looked up once on first use and cached, so it must not be read before the layout
     * is inflated.
     */
    private val ivResult by lazy {
        findViewById<ImageView>(R.id.iv_result)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_touch_fish_calendar
    }

    override fun initView() {
        setOnClickListener(R.id.btn_share)
    }

    override fun initData() {
        loadHoroscope()
    }

    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_share -> {
                // The snapshot is taken when the button is pressed, so a click before the image
                // arrives shares the view as it looks at that moment.
                ShareDialog.Builder(requireActivity())
                    .setShareImage(
                        UMImage(
                            requireContext(),
                            ConvertUtils.view2Bitmap(ivResult)
                        )
                    )
                    .setListener(StarHoroscopeShareListener())
                    .show()
            }
            else -> {}
        }
    }

    /**
     * Only the success path is overridden, and a null result or null data reaches Glide as null.
     */
    private fun loadHoroscope() {
        EasyHttp.get(this)
            .api(GetStarHoroscopeApi())
            .request(object : HttpCallback<HttpData<String?>?>(this) {
                override fun onSucceed(result: HttpData<String?>?) {
                    // Loading is skipped if the view lookup gave null, and Glide is bound to this
                    // fragment.
                    ivResult?.let {
                        Glide.with(this@StarHoroscopeFragment)
                            .load(result?.data)
                            .into(it)
                    }
                }
            })
    }
}
