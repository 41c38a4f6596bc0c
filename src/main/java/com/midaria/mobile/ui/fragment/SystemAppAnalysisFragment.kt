/*
 * Lists installed apps flagged as system, filters them by a keyword from the EventBus "search"
 * channel, and opens the analysis screen for the tapped app's package. initData shows the loading
 * state and reads all installed apps on a background thread. Back on the UI thread, it clears the
 * status and appends the matching apps. Each search event rebuilds the adapter contents from
 * installedApps, and both paths use the same system-and-contains rule. The adapter is a lateinit
 * created in initView, so it must exist before either callback runs.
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

class SystemAppAnalysisFragment : AppFragment<AppActivity>(), StatusAction {

    private val appList: RecyclerView? by lazy { findViewById(R.id.app_list) }
    /**
     * Returned from getStatusLayout, the StatusAction hook that showLoading and showComplete use.
     */
    private val statusLayoutView: StatusLayout? by lazy { findViewById(R.id.status_layout) }

    private lateinit var appManagerAdapter: AppListAdapter

    /**
     * Starts empty, which isNullOrBlank treats like null, so "no filter" applies until a search
     * event sets it.
     */
    private var searchKeyword:String? = ""

    /**
     * Reassigned once by the worker thread rather than mutated. Until then it is empty, so a
     * search before loading finishes shows an empty list until the matching apps are added.
     */
    private var installedApps = ArrayList<AppInfo>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_app_manager
    }

    override fun getStatusLayout(): StatusLayout? {
        return statusLayoutView
    }

    override fun initData() {
        showLoading()

        // The installed-app query runs off the main thread, and adapter changes are posted back to
        // the UI thread.
        thread {
            installedApps = AppUtils.getAppsInfo() as ArrayList<AppInfo>
            ThreadUtils.runOnUiThread {
                showComplete()
                // Only apps flagged as system are added, one item at a time, and only those that
                // match a keyword searched while the list was loading.
                for(item in installedApps) {
                    // The match is case-sensitive, so the keyword "cam" matches "camera" but not
                    // "Camera"; the !! cannot fail because a null keyword short-circuits the blank
                    // check.
                    if(item.isSystem && (searchKeyword.isNullOrBlank() || item.name.contains(searchKeyword!!))) {
                        appManagerAdapter.addItem(item)
                    }
                }
            }
        }
        // Each event replaces the whole list, so a blank keyword shows all system apps again
        // rather than the previous filter's result.
        EventBus.observe("search", this) {
            searchKeyword = it as String
            if (searchKeyword.isNullOrBlank()) {
                appManagerAdapter.setData(installedApps.filter { app -> app.isSystem }.toMutableList())
            } else {
                val filteredApps = installedApps.filter { app ->
                    app.isSystem && app.name.contains(searchKeyword!!)
                }
                appManagerAdapter.setData(filteredApps.toMutableList())
            }
        }
    }

    override fun initView() {
        // The adapter is created only when the list view is found, so both the click handler and
        // the loaders depend on this lookup.
        appList?.let {
            it.layoutManager = LinearLayoutManager(requireContext())

            appManagerAdapter = AppListAdapter(requireContext())
            appManagerAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
                override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
                    // The position indexes the adapter's current, possibly filtered list, not
                    // installedApps.
                    val item = appManagerAdapter.getItem(position)

                    AppAnalysisHomeActivity.start(requireContext(), item.packageName)
                }
            })
            it.adapter = appManagerAdapter
        }
    }
}
