/*
 * Handles an ACTION_VIEW intent carrying an APK URI by requesting WRITE_EXTERNAL_STORAGE and, once
 * it is granted, passing the URI to AppUtils.installApp.
 */
package com.midaria.mobile.ui.activity

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.AppUtils
import com.bytedance.sdk.commonsdk.biz.proguard.lq.Log
import com.bytedance.sdk.commonsdk.biz.proguard.lq.Permissions
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity

class WeChatApkInstallActivity : AppActivity() {

    @Permissions(Permission.WRITE_EXTERNAL_STORAGE)
    @Log
    private fun requestStoragePermission(apkUri: Uri) {
        AppUtils.installApp(apkUri)
    }

    override fun initView() {
        if (Intent.ACTION_VIEW == intent.action) {
            // An intent with another action or without a data URI does nothing, and a denied
            // permission ends without a message.
            intent.data?.let { apkUri ->
                XXPermissions.with(this).permission(Permission.WRITE_EXTERNAL_STORAGE).request { _, all -> if (all) requestStoragePermission(apkUri) }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_wechat_apk_install

    override fun initData() {

    }

}
