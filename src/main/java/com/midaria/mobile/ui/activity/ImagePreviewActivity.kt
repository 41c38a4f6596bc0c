/*
 * Shows one image full screen, loaded with Glide from an address passed in the launch intent, and
 * closes on a tap.
 */
package com.midaria.mobile.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity

/**
 *    desc   : 全屏查看一张图片, 点击关闭
 */
class ImagePreviewActivity : AppActivity() {

    companion object {
        private const val INTENT_KEY_URL = "url"

        /**
         * The address is stored under the key that initData reads back. Outside an Activity,
         * NEW_TASK is added, because Android requires it when an activity is started from a
         * non-activity context.
         */
        fun start(context: Context, url: String) {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            intent.putExtra(INTENT_KEY_URL, url)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val imageView: ImageView? by lazy { findViewById(R.id.iv_preview_image) }

    override fun getLayoutId(): Int = R.layout.activity_image_preview

    override fun initView() {
        setOnClickListener(R.id.iv_preview_image)
    }

    override fun initData() {
        imageView?.let { Glide.with(this).load(getString(INTENT_KEY_URL)).into(it) }
    }

    /**
     * Only the image view is registered for clicks, so every click here finishes the screen.
     */
    override fun onClick(view: android.view.View) {
        finish()
    }
}
