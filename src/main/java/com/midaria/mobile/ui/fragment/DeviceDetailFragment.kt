/*
 * Shows a read-only sheet of device and screen facts: each TextView is looked up lazily from
 * fragment_device_detail, and initView fills every one once with text built from DeviceUtils,
 * ScreenUtils or getScreenSizeDp. Because a lazy property stores its first result, reading any of
 * these views before the layout exists would keep that early lookup for good. Nothing refreshes
 * the values later, since initData is empty, so they reflect the moment initView ran.
 */
package com.midaria.mobile.ui.fragment

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment

class DeviceDetailFragment : AppFragment<AppActivity>() {

    private val systemVersionView by lazy {
        findViewById<TextView>(R.id.system_version)}
    private val systemVersionCodeView by lazy {
        findViewById<TextView>(R.id.system_version_code)
    }
    private val androidIdView by lazy {
        findViewById<TextView>(R.id.android_id)
    }
    private val abisView by lazy {
        findViewById<TextView>(R.id.abis)
    }
    private val macAddressView by lazy {
        findViewById<TextView>(R.id.mac_address)
    }
    private val isRootView by lazy {
        findViewById<TextView>(R.id.is_root)
    }
    private val adbEnableView by lazy {
        findViewById<TextView>(R.id.adb_enable)
    }
    private val changshangView by lazy {
        findViewById<TextView>(R.id.changshang)
    }
    private val xinghaoView by lazy {
        findViewById<TextView>(R.id.xinghao)
    }
    private val isPingbanView by lazy {
        findViewById<TextView>(R.id.is_pingban)
    }
    private val isMoniqiView by lazy {
        findViewById<TextView>(R.id.is_moniqi)
    }
    private val devEnableView by lazy {
        findViewById<TextView>(R.id.dev_enable)
    }
    private val deviceIdView by lazy {
        findViewById<TextView>(R.id.device_id)
    }

    private val screenSizePxView by lazy {
        findViewById<TextView>(R.id.screen_size_px)
    }

    private val screenSizeDpView by lazy {
        findViewById<TextView>(R.id.screen_size_dp)
    }

    private val screenSizeDpiView by lazy {
        findViewById<TextView>(R.id.screen_size_dpi)
    }

    /**
     * Turns the raw pixel size into dp by dividing each side by the density factor. For example,
     * 1080 x 2340 px at density 3.0 gives the pair (360.0, 780.0). Because the result is Float, a
     * factor such as 2.75 leaves fractions.
     */
    fun getScreenSizeDp(context: Context): Pair<Float, Float> {
        val displayMetrics = context.resources.displayMetrics
        val widthPx = displayMetrics.widthPixels
        val heightPx = displayMetrics.heightPixels
        val density = displayMetrics.density  // 逻辑密度（相对于 160dpi）
        return (widthPx / density) to (heightPx / density)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_device_detail
    }

    override fun initView() {
        systemVersionView?.setText(DeviceUtils.getSDKVersionName())
        systemVersionCodeView?.setText("${DeviceUtils.getSDKVersionCode()}")
        androidIdView?.setText("${DeviceUtils.getAndroidID()}")
        // getABIs returns an array, and contentToString lists its elements, such as "[arm64-v8a,
        // armeabi-v7a]", rather than printing the array's identity string.
        abisView?.setText("${DeviceUtils.getABIs().contentToString()}")
        macAddressView?.setText("${DeviceUtils.getMacAddress()}")
        isRootView?.setText("${DeviceUtils.isDeviceRooted()}")
        adbEnableView?.setText("${DeviceUtils.isAdbEnabled()}")
        changshangView?.setText("${DeviceUtils.getManufacturer()}")
        xinghaoView?.setText("${DeviceUtils.getModel()}")
        isPingbanView?.setText("${DeviceUtils.isTablet()}")
        isMoniqiView?.setText("${DeviceUtils.isEmulator()}")
        devEnableView?.setText("${DeviceUtils.isDevelopmentSettingsEnabled()}")
        // Every value from here down is written once, when the view is set up; the view is not
        // updated if the value changes later.
        deviceIdView?.setText("${DeviceUtils.getUniqueDeviceId()}")
        screenSizePxView?.setText("${ScreenUtils.getScreenWidth()} X ${ScreenUtils.getScreenHeight()}")
        // 在 Fragment 中调用
        val (widthDp, heightDp) = getScreenSizeDp(requireContext())
        // Both values are floats, so the text reads like "360.0 X 780.0", not as whole numbers.
        screenSizeDpView?.setText("${widthDp} X ${heightDp}")

        screenSizeDpiView?.text = "${ScreenUtils.getScreenDensityDpi()}"
        screenSizePxView?.text = "${ScreenUtils.getScreenWidth()} X ${ScreenUtils.getScreenHeight()}"
    }

    override fun initData() {

    }
}
