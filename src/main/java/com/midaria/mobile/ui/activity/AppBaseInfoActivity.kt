/*
 * Shows details of one installed package, named by the PACKAGE_NAME extra that start places on the
 * launching Intent. initView stores that name in appPackageName, then initData calls showAppInfo,
 * which reads AppUtils' summary and the PackageManager's PackageInfo and writes each value into a
 * lazily found TextView. The remaining overrides only wrap the platform lifecycle calls with
 * page-trace markers.
 */
package com.midaria.mobile.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.bytedance.sdk.commonsdk.biz.proguard.lq.Log
import com.bytedance.sdk.commonsdk.biz.proguard.common.PackageSignatureHelper
import com.bytedance.sdk.commonsdk.biz.proguard.util.DateUtils
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.yl.lib.privacy_proxy.PrivacyProxyCall
import java.util.Date

class AppBaseInfoActivity : AppActivity() {
    /**
     * Each view is looked up on first access, not at construction, so none may be touched before
     * the layout from getLayoutId is in place; showAppInfo is the first reader.
     */
    private val tvPackageName by lazy {
        findViewById<TextView>(R.id.tv_package_name)
    }
    private val tvVersionName by lazy {
        findViewById<TextView>(R.id.tv_version_name)
    }
    private val tvVersionCode by lazy {
        findViewById<TextView>(R.id.tv_version_code)
    }
    private val updateTime by lazy {
        findViewById<TextView>(R.id.update_time)
    }
    private val appSize by lazy {
        findViewById<TextView>(R.id.app_size)
    }
    private val installationSource by lazy {
        findViewById<TextView>(R.id.installation_source)
    }
    private val installationTime by lazy {
        findViewById<TextView>(R.id.installation_time)
    }
    private val installationLocation by lazy {
        findViewById<TextView>(R.id.installation_location)
    }
    private val uidInfo by lazy {
        findViewById<TextView>(R.id.uid_info)
    }
    private val uuidInfo by lazy {
        findViewById<TextView>(R.id.uuid_info)
    }
    private val tvMinSdkVersion by lazy {
        findViewById<TextView>(R.id.tv_minSdkVersion)
    }
    private val tvTargetSdkVersion by lazy {
        findViewById<TextView>(R.id.tv_targetSdkVersion)
    }
    private val tvDataDir by lazy {
        findViewById<TextView>(R.id.data_dir)
    }
    private val jniDir by lazy {
        findViewById<TextView>(R.id.jni_dir)
    }

    /**
     * Set in initView and read by showAppInfo, so initView must run first; it stays null until
     * then.
     */
    var appPackageName : String? = null

    companion object Launcher{
        const val EXTRA_PACKAGE_NAME = "PACKAGE_NAME"

        @Log
        fun start(context: Context, packageName: String?) {
            val intent = Intent(context, AppBaseInfoActivity::class.java)
            intent.putExtra(EXTRA_PACKAGE_NAME, packageName)
            // A non-Activity context such as an Application has no task to join, so the platform
            // requires FLAG_ACTIVITY_NEW_TASK in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun initView() {
        // Reads back the name under the same key that start wrote it with.
        appPackageName = getString(EXTRA_PACKAGE_NAME)
    }

    override fun initData() {
        showAppInfo()
    }

    fun showAppInfo() {
        // If no info is found for the name, nothing below runs and every field keeps its layout
        // text.
        val appInfo = AppUtils.getAppInfo(appPackageName) ?: return

        tvPackageName?.text = appInfo.packageName
        tvVersionName?.text = appInfo.versionName
        tvVersionCode?.text = appInfo.versionCode.toString()

        // API 30 (R) and later use getInstallSourceInfo, while older releases fall back to
        // getInstallerPackageName; either can give a null installer name.
        installationSource?.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                packageManager.getInstallSourceInfo(appPackageName!!).installingPackageName
            } else {
                packageManager.getInstallerPackageName(appPackageName!!)
            }


        // Flags 0 request no optional sections; the timestamps, applicationInfo paths and uid read
        // below are all part of the basic PackageInfo.
        val packInfo = PrivacyProxyCall.Proxy.getPackageInfo(
            packageManager,
            appPackageName!!,
            0
        )
        // Both times are milliseconds since the epoch, wrapped in Date so DateUtils can format
        // them.
        updateTime?.text = DateUtils.formatDate(Date(packInfo.lastUpdateTime))
        installationTime?.text = DateUtils.formatDate(Date(packInfo.firstInstallTime))
        val (size, unit) = PackageSignatureHelper.getAppSize(
            this,
            appPackageName!!
        )

        // The two parts of the returned pair are joined with no separator between them.
        appSize?.text = size + unit
        installationLocation?.text = packInfo.applicationInfo.sourceDir
        uidInfo?.text = packInfo.applicationInfo.uid.toString()
        // This is an id for the device, not one tied to the package being shown.
        uuidInfo?.text = DeviceUtils.getUniqueDeviceId()
        tvMinSdkVersion?.text = appInfo.minSdkVersion.toString()
        tvTargetSdkVersion?.text = appInfo.targetSdkVersion.toString()
        tvDataDir?.text = packInfo.applicationInfo.dataDir
        jniDir?.text = packInfo.applicationInfo.nativeLibraryDir
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_app_base_info
    }

    /**
     * Each traced override places the begin mark before the super call and the end mark after it,
     * so the span covers exactly the platform and base-class work; onRestart and onStop only
     * record a single mark.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

}
