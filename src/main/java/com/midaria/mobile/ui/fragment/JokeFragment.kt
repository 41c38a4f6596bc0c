/*
 * Requests an image address from GetJokeApi when data loads and shows it in iv_result with Glide.
 * Tapping the share button snapshots that image view as a bitmap and opens ShareDialog with it.
 * Each share outcome (error, cancel or success) is reported as a short toast.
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
import com.midaria.mobile.http.api.GetJokeApi
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.ui.dialog.ShareDialog

/**
 *    desc   : 笑话
 */
class JokeFragment : AppFragment<AppActivity>() {

    private val imageView: ImageView? by lazy { findViewById(R.id.iv_result) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_touch_fish_calendar
    }

    override fun initView() {
        // Clicks on btn_share are routed to this fragment's onClick.
        setOnClickListener(R.id.btn_share)
    }

    override fun initData() {
        // 请求图片
        requestJoke()
    }

    private fun requestJoke() {
        EasyHttp.get(this)
            .api(GetJokeApi())
            .request(object : HttpCallback<HttpData<String>>(this) {
                override fun onSucceed(result: HttpData<String>?) {
                    imageView?.let {
                        // Glide is bound to this fragment, and the response's data field is used
                        // as the image source.
                        Glide.with(this@JokeFragment).load(result?.data).into(it)
                    }
                }
            })
    }

    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_share -> {
                // The bitmap is taken from whatever the view shows at tap time, so tapping before
                // the request finishes shares the view without the fetched image.
                val shareImage =
                    UMImage(requireContext(), ConvertUtils.view2Bitmap(imageView))
                ShareDialog.Builder(requireActivity())
                    .setShareImage(shareImage)
                    .setListener(object : ShareCallbacks.OnShareListener {
                        // The toast text is the throwable's message, which may be null.
                        override fun onError(platform: Platform?, t: Throwable) {
                            // 分享失败的时候回调
                            ToastUtils.showShortText(t.message)
                        }

                        override fun onCancel(platform: Platform?) {
                            // 分享取消的时候回调
                            ToastUtils.showShortText("分享取消")
                        }

                        override fun onSucceed(platform: Platform?) {
                            // 分享成功的时候回调
                            ToastUtils.showShortText("分享成功")
                        }
                    })
                    .show()
            }
        }

    }

}
