/*
 * Lists the installed non-system apps in a RecyclerView and opens the analysis screen for the
 * tapped app's package. initView builds the list and its adapter. initData shows a loading state
 * and reads every installed app on a worker thread, then fills the adapter on the UI thread. The
 * full result, system apps included, is kept in apps. Search text posted under "search" is stored
 * in keyword and used to rebuild the adapter's data from apps. initView must run before any of
 * this, because the adapter is created there and both the load callback and filterApps use it.
 */
package com.midaria.mobile.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.AppUtils.AppInfo
import com.blankj.utilcode.util.ThreadUtils
import com.bytedance.sdk.commonsdk.biz.proguard.action.StatusAction
import com.bytedance.sdk.commonsdk.biz.proguard.vh.EventBus
import com.hjq.base.BaseAdapter
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.ui.activity.AppAnalysisHomeActivity
import com.midaria.mobile.ui.adapter.AppListAdapter
import com.midaria.mobile.widget.StatusLayout
import kotlin.concurrent.thread

class UserAppAnalysisFragment : AppFragment<AppActivity>(), StatusAction {
    /**
     * Resolved lazily on first access, so it is only read after the fragment's layout exists.
     */
    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.app_list) }
    private val statusLayoutView: StatusLayout? by lazy { findViewById(R.id.status_layout) }

    private lateinit var appManagerAdapter: AppListAdapter

    override fun getLayoutId(): Int = R.layout.fragment_app_manager

    override fun getStatusLayout(): StatusLayout? = statusLayoutView

    /**
     * Latest search text. The load callback also reads it, so a search made before loading
     * finishes still narrows the first list.
     */
    private var keyword: String? = ""
    /**
     * Holds every installed app, system ones included. It starts empty, so a search that arrives
     * before the worker thread assigns it yields an empty list.
     */
    private var apps = ArrayList<AppInfo>()

    override fun initView() {
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            appManagerAdapter = AppListAdapter(requireContext())
            appManagerAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
                override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
                    // The position refers to the adapter's current, possibly filtered, data, so
                    // the tapped row maps to the right app.
                    val app = appManagerAdapter.getItem(position)
                    AppAnalysisHomeActivity.start(requireContext(), app.packageName)
                }
            })
            it.adapter = appManagerAdapter
        }
    }

    override fun initData() {
        showLoading()
        // Reading app info from the package manager runs off the main thread, and all adapter
        // changes are posted back with runOnUiThread.
        thread {
            apps = AppUtils.getAppsInfo() as ArrayList<AppInfo>
            ThreadUtils.runOnUiThread {
                showComplete()
                for (app in apps) {
                    // Only non-system apps go into the initial list, and only those that match a
                    // keyword searched while the list was loading.
                    if (!app.isSystem && (keyword.isNullOrBlank() || app.name.contains(keyword!!))) {
                        appManagerAdapter.addItem(app)
                    }
                }
            }
        }
        // Each value posted under "search" goes to filterApps. The handler is registered right
        // after the loading thread starts, not after it finishes.
        EventBus.observe("search", this) { filterApps(it) }
    }

    private fun filterApps(data: Any?) {
        keyword = data as String
        // A blank keyword restores the whole list of non-system apps. Otherwise it keeps those
        // whose name contains the keyword, case-sensitively.
        if (data.isBlank()) {
            // setData replaces the adapter's contents, whereas initData only appends with addItem.
            appManagerAdapter.setData(apps.filter { !it.isSystem }.toMutableList())
        } else {
            // For example, the keyword "Cal" keeps "Calculator" but drops "calendar".
            appManagerAdapter.setData(apps.filter {
                val name = it.name
                !it.isSystem && name.contains(keyword!!)
            }.toMutableList())
        }
    }
}
