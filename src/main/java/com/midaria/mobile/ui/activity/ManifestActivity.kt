package com.midaria.mobile.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.widget.TextView
import com.bytedance.sdk.commonsdk.biz.proguard.lq.b
import com.bytedance.sdk.commonsdk.biz.proguard.util.Logger
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.yl.lib.privacy_proxy.PrivacyProxyCall
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlin.concurrent.thread

class ManifestActivity : AppActivity() {

    companion object {

        const val PACKAGE_NAME = "PACKAGE_NAME"

        @b
        fun start(mContext: Context, packageName: String?) {
            val intent = Intent(mContext, ManifestActivity::class.java)
            intent.putExtra(PACKAGE_NAME, packageName)
            if (mContext !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            mContext.startActivity(intent)
        }
    }

    private val tvContent: TextView? by lazy { findViewById(R.id.tv_content) }

    private var packageName: String? = null

    override fun getLayoutId() = R.layout.activity_manifest

    override fun initView() {
        this.packageName = getString(PACKAGE_NAME)
    }

    override fun initData() {
        thread {
            var packageInfo: PackageInfo? = null
            try {
                packageInfo = PrivacyProxyCall.Proxy.getPackageInfo(packageManager, packageName!!, PackageManager.GET_META_DATA)
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.error("Package not found: $packageName")
            }
            if (packageInfo != null) {
                val filePath = packageInfo.applicationInfo.publicSourceDir
                val file = File(filePath)
                val builder = StringBuilder()
                BufferedReader(InputStreamReader(FileInputStream(file), Charsets.UTF_8)).useLines { lines ->
                    lines.forEach { line ->
                        builder.append(line).append("\n")
                    }
                }

                runOnUiThread {
                    tvContent?.text = builder.toString()
                }

            } else {
                Logger.error("PackageInfo is null")
            }
        }
    }
}
