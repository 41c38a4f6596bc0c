/*
 * Renders a list of AppInfo entries as rows of the item_app_info layout, using one ViewHolder per
 * row whatever the viewType. Each bind reads the entry at its position and fills the icon, name,
 * package and version views. It then attaches two click handlers that capture that entry. One
 * opens the system settings detail page for its package, and the other shows a short toast and
 * copies the entry's toString text to the clipboard.
 */
package com.midaria.mobile.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.AppUtils.AppInfo
import com.blankj.utilcode.util.ClipboardUtils
import com.bytedance.sdk.commonsdk.biz.proguard.util.ImageLoader
import com.bytedance.sdk.commonsdk.biz.proguard.util.ToastUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter

class AppManagerAdapter(val mContext: Context) : AppAdapter<AppInfo>(mContext) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppAdapter<AppInfo>.AppViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder: AppAdapter<AppInfo>.AppViewHolder(R.layout.item_app_info) {
        /**
         * Each lookup runs once on first access, and the result is reused on later binds of this
         * holder.
         */
        val appIcon: RoundedImageView? by lazy{
            findViewById(R.id.app_icon)
        }
        val appName: TextView? by lazy {
            findViewById(R.id.app_name)
        }
        val tvPackage: TextView? by lazy {
            findViewById(R.id.tv_package)
        }
        val tvVersionName: TextView? by lazy {
            findViewById(R.id.tv_version_name)
        }
        val goAppDetail: TextView? by lazy {
            findViewById(R.id.go_app_detail)
        }

        val copyAppInfo: TextView? by lazy {
            findViewById(R.id.copy_app_info)
        }

        override fun bind(position: Int) {

            val appInfo = getItem(position)
            ImageLoader.loadImageSimple(appInfo.icon, appIcon)
            appName?.text = appInfo.name
            tvPackage?.text = appInfo.packageName
            tvVersionName?.text = appInfo.versionName

            // Listeners are replaced on every bind, so a recycled holder acts on its current entry
            // rather than on the one it showed before.
            goAppDetail?.setOnClickListener {
                openAppDetail(appInfo, it)
            }
            copyAppInfo?.setOnClickListener {
                copyAppInfoToClipboard(appInfo, it)
            }
        }

        private fun openAppDetail(appInfo: AppInfo, view: View) {
            AppUtils.launchAppDetailsSettings(appInfo.packageName)
        }

        private fun copyAppInfoToClipboard(appInfo: AppInfo, view: View) {
            ToastUtils.showShortText("已复制到剪切板")
            ClipboardUtils.copyText(appInfo.toString())
        }
    }
}
