/*
 * Shows details of one installed package, whose name arrives as an intent extra, and loads a
 * banner ad below them. The companion start puts the name into the intent, initView reads it back
 * and registers the clickable rows, and initData then fills the screen with loadAppInfo before it
 * requests the ad. loadAppInfo queries the package manager and helper utilities for each value
 * shown, then hands off to loadSigningInfo for the signing-scheme labels. The ad path runs
 * loadBannerAd, setupAdCallbacks, the load callback and then showExpressAd, and these steps share
 * state through the ad fields. Row clicks open further screens for the same package, and the
 * lifecycle overrides wrap their super calls in trace calls.
 */
package com.midaria.mobile.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.palette.graphics.Palette
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bytedance.sdk.commonsdk.biz.proguard.util.DateUtils
import com.bytedance.sdk.commonsdk.biz.proguard.util.DensityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.commonsdk.biz.proguard.lq.Log
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.bytedance.sdk.commonsdk.biz.proguard.util.Logger
import com.bytedance.sdk.commonsdk.biz.proguard.common.PackageSignatureHelper
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.yl.lib.privacy_proxy.PrivacyProxyCall
import java.util.ArrayList
import java.util.Date

/**
 * 应用详情
 *
 */
class AppAnalysisHomeActivity : AppActivity() {
    
    /**
     * Set once in initView and passed to every lookup and every screen opened from here; the `!!`
     * uses in loadAppInfo and loadSigningInfo throw if the extra was absent.
     */
    private var packageName: String? = null
    /**
     * Holds the first ad of the most recent non-empty load; an empty load leaves any earlier ad in
     * place.
     */
    private var expressAd: TTNativeExpressAd? = null
    /**
     * A new instance is created on each loadBannerAd call.
     */
    private var adNative: TTAdNative? = null
    private var adSlot: AdSlot? = null
    /**
     * This field and the next two are filled by setupAdCallbacks and stay null until it runs.
     */
    private var adLoadListener: TTAdNative.NativeExpressAdListener? = null
    private var expressInteractionListener: TTNativeExpressAd.ExpressAdInteractionListener? = null
    private var dislikeCallback: com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback? = null

    /**
     * Holds no state and only logs. Render results are ignored, because the view is added in
     * showExpressAd, where the render is started, whatever the render outcome.
     */
    private class BannerInteractionListener : TTNativeExpressAd.ExpressAdInteractionListener {
        override fun onAdClicked(view: View?, type: Int) {
            Logger.debug("banner clicked")
        }
        override fun onAdShow(view: View?, type: Int) {
            Logger.debug("banner show")
        }
        override fun onRenderFail(view: View?, msg: String?, code: Int) {}
        override fun onRenderSuccess(view: View?, width: Float, height: Float) {}
    }

    /**
     * Builds the three listeners into fields, so it must run before loadBannerAd passes
     * adLoadListener to the load and before showExpressAd attaches the other two; called any
     * later, the first load would receive a null listener.
     */
    private fun setupAdCallbacks() {
        adLoadListener = object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                Logger.debug("banner load fail: " + code + ", " + message)
            }

            // The ad is taken as the first element only, and showExpressAd is called even for a
            // null or empty list, where it then just logs unless an older ad is still held.
            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                ads?.size?.let { Logger.debug("banner load success: $it") }
                if (!ads.isNullOrEmpty()) {
                    expressAd = ads[0]
                }
                showExpressAd()
            }
        }

        expressInteractionListener = BannerInteractionListener()

        dislikeCallback = object : com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback {
            override fun onCancel() {
                Logger.debug("banner dislike cancel")
            }

            // Choosing any dislike reason hides the container and drops the ad view, so the banner
            // stays gone until another load shows a view.
            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                bannerContainer?.visibility = View.GONE
                Logger.debug("banner dislike closed")
                bannerContainer?.removeAllViews()
            }

            override fun onShow() {
                Logger.debug("banner dislike show")
            }
        }
    }

    /**
     * Clears any old banner first, then builds the slot, creates the loader and registers
     * callbacks before it requests the ad; the result arrives later through adLoadListener.
     */
    private fun loadBannerAd() {
        bannerContainer?.removeAllViews()
        // The accepted image size is the full screen width by 200 dp converted to pixels.
        adSlot = AdSlot.Builder()
            .setCodeId("YOUR_BANNER_CODE_ID")
            .setImageAcceptedSize(ScreenUtils.getScreenWidth(), DensityUtils.dpToPx(200f))
            .build()
        adNative = TTAdSdk.getAdManager().createAdNative(this)
        setupAdCallbacks()
        adNative?.loadBannerExpressAd(adSlot, adLoadListener)
    }

    /**
     * With no ad held, every safe call below does nothing, so only the log line has an effect.
     */
    private fun showExpressAd() {
        if (expressAd == null) {
            Logger.debug("请先加载广告或等待广告加载完毕后再调用show方法")
        }
        expressAd?.setExpressInteractionListener(expressInteractionListener)
        expressAd?.setDislikeCallback(this, dislikeCallback)
        // An express ad draws its view only once rendered.
        expressAd?.render()
        // A null view leaves the container as it was; otherwise the container is cleared and made
        // visible before the view is added, so at most one banner view is shown.
        val expressAdView = expressAd?.expressAdView
        if (expressAdView != null) {
            bannerContainer?.removeAllViews()
            bannerContainer?.visibility = View.VISIBLE
            bannerContainer?.addView(expressAdView)
        }
    }

    /**
     * Each view is looked up on first access and then cached by lazy, so none of these may be read
     * before the content view is in place, or a null result would be cached for good.
     */
    private val appIcon by lazy { findViewById<ImageView>(R.id.app_icon) }
    private val tvPackageName by lazy { findViewById<TextView>(R.id.tv_package_name) }
    private val tvVersionName by lazy { findViewById<TextView>(R.id.tv_version_name) }
    private val tvVersionCode by lazy { findViewById<TextView>(R.id.tv_version_code) }
    private val updateTime by lazy { findViewById<TextView>(R.id.update_time) }
    private val appSize by lazy { findViewById<TextView>(R.id.app_size) }
    private val installationSource by lazy { findViewById<TextView>(R.id.installation_source) }
    private val installationTime by lazy { findViewById<TextView>(R.id.installation_time) }
    private val layoutBg by lazy { findViewById<RelativeLayout>(R.id.layout_bg) }
    private val activityNum by lazy { findViewById<TextView>(R.id.activity_num) }
    private val serviceNum by lazy { findViewById<TextView>(R.id.service_num) }
    private val providerNum by lazy { findViewById<TextView>(R.id.provider_num) }
    private val bannerContainer by lazy { findViewById<FrameLayout>(R.id.ad_view) }
    private val allPermissionNum by lazy { findViewById<TextView>(R.id.all_permission_num) }
    private val hasPermissionNum by lazy { findViewById<TextView>(R.id.has_permission_num) }
    private val md5Info by lazy { findViewById<TextView>(R.id.md5_info) }
    private val sha1Info by lazy { findViewById<TextView>(R.id.SHA1_info) }
    private val sha256Info by lazy { findViewById<TextView>(R.id.SHA256_info) }
    private val signV1 by lazy { findViewById<TextView>(R.id.sign_v1) }
    private val signV2 by lazy { findViewById<TextView>(R.id.sign_v2) }
    private val signV3 by lazy { findViewById<TextView>(R.id.sign_v3) }
    private val signV4 by lazy { findViewById<TextView>(R.id.sign_v4) }

    /**
     * 获取声明的权限
     */
    var permissions: Array<String>? = arrayOf()

    /**
     * 获取应用已经获取到的权限
     */
    var grantedPermissions: ArrayList<String> = arrayListOf()

    /**
     * In this and the following lifecycle overrides, a begin trace runs before super and an end
     * trace runs after it, so each trace spans only the superclass work.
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

    /**
     * The right-hand action asks AppUtils to uninstall the analysed package, not this app.
     */
    override fun onRightClick(view: View) {
        AppUtils.uninstallApp(packageName)
    }

    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.launch_app -> {
                AppUtils.launchApp(packageName)
            }

            R.id.sb_app_info -> {
                AppBaseInfoActivity.start(this, packageName)
            }

            R.id.view_activity -> {
                ActivityListActivity.start(this, packageName)
            }

            R.id.view_service -> {
                ServiceListActivity.start(this, packageName)
            }

            R.id.view_provider -> {
                ProviderListActivity.start(this, packageName)
            }

            R.id.view_all_permission -> {
                PermissionListActivity.start(this, packageName, 0)
            }

            R.id.view_has_permission -> {
                PermissionListActivity.start(this, packageName, 1)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_app_analysis_home
    }

    override fun initView() {
        // Reads the value under the same key that start puts into the intent.
        packageName = getString(EXTRA_PACKAGE_NAME)

        // Only these ids reach onClick, so a new clickable row needs its id added here as well as
        // a branch in the when block.
        setOnClickListener(
            R.id.sb_app_info,
            R.id.view_activity,
            R.id.view_service,
            R.id.view_provider,
            R.id.view_all_permission,
            R.id.view_has_permission,
            R.id.launch_app
        )
    }

    override fun initData() {
        // When getAppInfo finds nothing, loadAppInfo returns early and leaves the fields blank,
        // but the banner still loads.
        loadAppInfo()
        loadBannerAd()
    }

    @SuppressLint(
        "SetTextI18n", "QueryPermissionsNeeded", "MissingPermission", "PackageManagerGetSignatures"
    )
    private fun loadAppInfo() {
        // An unknown package ends the method here, before any view is filled.
        val appInfo: AppUtils.AppInfo = AppUtils.getAppInfo(packageName) ?: return
        title = appInfo.name

        // app图标
        appIcon?.let {
            Glide.with(this).load(appInfo.icon).into(it)
        }
        // 设置背景颜色
        Palette.from(ImageUtils.drawable2Bitmap(appInfo.icon)).generate { palette: Palette? ->
            if (palette != null) {
                var color = Color.TRANSPARENT
                val swatch = palette.vibrantSwatch
                if (swatch != null) {
                    color = swatch.rgb
                }
                layoutBg?.setBackgroundColor(color)
            }
        }
        // 包名
        tvPackageName?.text = appInfo.packageName
        // 版本名
        tvVersionName?.text = appInfo.versionName
        // 版本code
        tvVersionCode?.text = appInfo.versionCode.toString()
        // 安装来源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // API 30 and later use getInstallSourceInfo, older levels use getInstallerPackageName;
            // either may yield null, which leaves the text empty.
            installationSource?.text = packageManager.getInstallSourceInfo(packageName!!).installingPackageName
        } else {
            installationSource?.text = packageManager.getInstallerPackageName(packageName!!)
        }

        // 安装时间、更新时间
        val packageInfo: PackageInfo = PrivacyProxyCall.Proxy.getPackageInfo(packageManager, packageName!!, 0)
        // Both times are epoch milliseconds, so an app that has never been updated shows the same
        // date twice.
        updateTime?.text = DateUtils.formatDate(Date(packageInfo.lastUpdateTime))
        installationTime?.text = DateUtils.formatDate(Date(packageInfo.firstInstallTime))

        /**
         * 应用大小
         */
        val apkInfo: Pair<String, String> = PackageSignatureHelper.getAppSize(this, packageName!!)
        // The pair's two parts are joined with no separator, so a pair ("12.5", "MB") shows
        // "12.5MB".
        appSize?.text = "${apkInfo.first}${apkInfo.second}"


        /**
         * Activity
         */
        val activitiesInfo: PackageInfo = PrivacyProxyCall.Proxy.getPackageInfo(packageManager, packageName!!, PackageManager.GET_ACTIVITIES)
        // A package that declares none shows 0, as do the service, provider and permission counts.
        activityNum?.text = (activitiesInfo.activities?.size ?: 0).toString()

        /**
         * Service
         */
        val servicesInfo: PackageInfo = PrivacyProxyCall.Proxy.getPackageInfo(packageManager, packageName!!, PackageManager.GET_SERVICES)
        serviceNum?.text = (servicesInfo.services?.size ?: 0).toString()

        /**
         * provider
         */
        val providersInfo: PackageInfo = PrivacyProxyCall.Proxy.getPackageInfo(packageManager, packageName!!, PackageManager.GET_PROVIDERS)
        providerNum?.text = (providersInfo.providers?.size ?: 0).toString()

        /**
         * 权限
         */
        val permissionsInfo: PackageInfo = PrivacyProxyCall.Proxy.getPackageInfo(packageManager, packageName!!, PackageManager.GET_PERMISSIONS)
        // The array is kept in the public field, and a package that requests nothing leaves it
        // null, so the count shows 0.
        permissions = permissionsInfo.requestedPermissions
        allPermissionNum?.text = (permissions?.size ?: 0).toString()

        // Each requested permission is checked against the analysed package, not this app, and the
        // hits are appended to grantedPermissions; for example, 10 requested with 7 granted shows
        // 10 and 7.
        permissions?.let {
            for (permission: String in it) {
                if (packageManager.checkPermission(permission, packageName!!) == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.add(permission)
                }
            }
        }
        hasPermissionNum?.text = grantedPermissions.size.toString()

        /**
         * 加载签名信息
         */
        md5Info?.text = AppUtils.getAppSignaturesMD5(packageName).toString()
        sha1Info?.text = AppUtils.getAppSignaturesSHA1(packageName).toString()
        sha256Info?.text = AppUtils.getAppSignaturesSHA256(packageName).toString()

        /**
         * signing信息
         */
        loadSigningInfo(this)

    }

    /**
     * The four labels are only ever made visible here and never hidden, so a label whose condition
     * fails keeps the visibility the layout gives it. For a result with one content signer, no
     * multiple signers and a non-empty history, this shows v1, v3 and v4 but not v2, since v2
     * needs both hasMultipleSigners and hasPastSigningCertificates to be true.
     */
    @SuppressLint("PackageManagerGetSignatures")
    private fun loadSigningInfo(context: Context) {
        // The lookup uses the analysed package with GET_SIGNING_CERTIFICATES. The non-null
        // assertion below throws when the result carries no signingInfo.
        val packageInfo: PackageInfo = PrivacyProxyCall.Proxy.getPackageInfo(context.packageManager, packageName!!, PackageManager.GET_SIGNING_CERTIFICATES)
        // 多签名
        val signingInfo: SigningInfo = packageInfo.signingInfo!!
        val hasMultipleSigners: Boolean = signingInfo.hasMultipleSigners()
        val hasPastSigningCertificates: Boolean = signingInfo.hasPastSigningCertificates()
        val signingCertificateHistory: Array<Signature>? = signingInfo.getSigningCertificateHistory()
        val apkContentsSigners: Array<Signature> = signingInfo.getApkContentsSigners()

        // 确定支持v1,v2,v3,v4
        if (apkContentsSigners.isNotEmpty()) {
            signV1?.visibility = View.VISIBLE
        }
        // Both flags must be true for this label to appear.
        if (hasMultipleSigners && hasPastSigningCertificates) {
            signV2?.visibility = View.VISIBLE
        }
        // Labels v3 and v4 share this one condition, so they always appear together.
        if (!signingCertificateHistory.isNullOrEmpty()) {
            signV3?.visibility = View.VISIBLE
        }
        if (!signingCertificateHistory.isNullOrEmpty()) {
            signV4?.visibility = View.VISIBLE
        }
    }


    companion object {
        const val EXTRA_PACKAGE_NAME = "PACKAGE_NAME"

        @Log
        fun start(context: Context, packageName: String?) {
            val intent = Intent(context, AppAnalysisHomeActivity::class.java)
            intent.putExtra(EXTRA_PACKAGE_NAME, packageName)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, so it is added only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

}
