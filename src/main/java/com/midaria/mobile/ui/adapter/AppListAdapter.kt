/*
 * Shows AppUtils.AppInfo entries, one item_app_list row per entry, with the app's icon, name,
 * package name and version name.
 */
package com.midaria.mobile.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.bytedance.sdk.commonsdk.biz.proguard.util.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView
import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter

/**
 * 应用列表适配器
 */
class AppListAdapter(val mContext: Context) : AppAdapter<AppUtils.AppInfo>(mContext) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder = ViewHolder()

    private inner class ViewHolder : AppViewHolder(R.layout.item_app_list) {
        // Each view is looked up lazily on first bind and reused on later binds of this recycled
        // holder.
        private val iconView: RoundedImageView? by lazy { findViewById(R.id.app_icon) }
        private val nameView: TextView? by lazy { findViewById(R.id.app_name) }
        private val packageView: TextView? by lazy { findViewById(R.id.tv_package) }
        private val versionNameView: TextView? by lazy { findViewById(R.id.tv_version_name) }
        override fun bind(position: Int) {
            val item = getItem(position)
            // Icon loading is handed to ImageLoader.loadImageSimple, while each text view below is
            // set only when its lookup returned a view.
            ImageLoader.loadImageSimple(item.icon, iconView)
            nameView?.let {
                it.text = item.name
            }
            packageView?.let {
                it.text = item.packageName
            }
            versionNameView?.let {
                it.text = item.versionName
            }
        }

    }
}
