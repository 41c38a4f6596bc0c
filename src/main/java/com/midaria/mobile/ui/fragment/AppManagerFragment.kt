/*
 * Lists the installed apps in a RecyclerView behind a loading status view. initView creates the
 * adapter and keeps a reference to it. initData shows the loading state and reads the app info on
 * a worker thread; back on the UI thread it clears the status and hands the list to that adapter,
 * so initView must run first.
 */
package com.midaria.mobile.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bytedance.sdk.commonsdk.biz.proguard.action.StatusAction
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.ui.adapter.AppManagerAdapter
import com.midaria.mobile.widget.StatusLayout
import kotlin.concurrent.thread

class AppManagerFragment : AppFragment<AppActivity>(), StatusAction {
    override fun getLayoutId(): Int {
        return R.layout.fragment_app_manager
    }

    override fun getStatusLayout(): StatusLayout? {
        return statusLayoutView
    }

    override fun initView() {
        appList?.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = AppManagerAdapter(requireContext()).also {
                // The adapter is only stored when app_list is found, so a missing view leaves this
                // lateinit field unset for setData later.
                this@AppManagerFragment.appManagerAdapter = it
            }
        }
    }

    override fun initData() {
        showLoading()
        // Installed apps are read off the main thread, then shown on it
        thread {
            val apps = AppUtils.getAppsInfo()
            ThreadUtils.runOnUiThread {
                showComplete()
                appManagerAdapter.setData(apps)
            }
        }
    }

    private val appList: RecyclerView? by lazy {
        findViewById(R.id.app_list)
    }

    private val statusLayoutView: StatusLayout? by lazy {
        findViewById(R.id.status_layout)
    }

    private lateinit var appManagerAdapter: AppManagerAdapter
}
