/*
 * Shows the app's version name and code in one text view; initData does nothing.
 */
package com.midaria.mobile.ui.activity

import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.AppConfig
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity

/**
 *    desc   : 关于界面
 */
class AboutActivity : AppActivity() {

    private val appVersionView: AppCompatTextView? by lazy { findViewById(R.id.app_version) }

    override fun getLayoutId(): Int {
        return R.layout.about_activity
    }

    override fun initView() {
        // For version name 1.0 and code 3 this shows 版本号:V1.0-3.
        appVersionView?.text = "版本号:V${AppConfig.getVersionName()}-${AppConfig.getVersionCode()}"
    }

    override fun initData() {
    }
}
