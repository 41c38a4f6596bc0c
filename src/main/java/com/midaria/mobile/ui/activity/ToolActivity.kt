/*
 * Hosts a single tool whose name, address, full-screen flag and service type come from the launch
 * intent. initView sets the title, hides the bar and search field in full-screen mode, and
 * forwards each change in the search text as a "search" event. initData then places the tool's
 * fragment into the content container exactly once.
 */
package com.midaria.mobile.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.bytedance.sdk.commonsdk.biz.proguard.vh.EventBus
import com.hjq.bar.TitleBar
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.http.model.ToolsDto
import com.midaria.mobile.ui.fragment.BrowserFragment

/**
 *    desc   : 工具宿主: 按工具地址显示对应的 Fragment (网页工具由 BrowserFragment 显示), 搜索框发送 "search" 事件
 */
class ToolActivity : AppActivity() {

    companion object {
        private const val TOOLS_NAME = "toolsName"
        private const val URL = "url"
        private const val FULL_SCREEN = "isFullScreen"
        private const val SERVICE_TYPE = "serviceType"

        /** serviceType 为 1 时 url 是网页地址 */
        private const val SERVICE_WEB = 1

        fun start(context: Context, tool: ToolsDto) {
            val intent = Intent(context, ToolActivity::class.java)
                .putExtra(TOOLS_NAME, tool.toolsName)
                .putExtra(URL, tool.url)
                .putExtra(FULL_SCREEN, tool.isFullScreen)
                .putExtra(SERVICE_TYPE, tool.serviceType)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val titleBar: TitleBar? by lazy { findViewById(R.id.tb_tool_title) }
    private val searchView: EditText? by lazy { findViewById(R.id.et_tool_search) }

    override fun getLayoutId(): Int = R.layout.activity_tool

    override fun initView() {
        title = getString(TOOLS_NAME)
        // Full screen hides the search field as well, so no search events can be typed.
        if (getBoolean(FULL_SCREEN)) {
            titleBar?.visibility = View.GONE
            searchView?.visibility = View.GONE
        }
        searchView?.doAfterTextChanged {
            // Every change posts the whole current text, and a cleared field posts "".
            EventBus.post("search", it?.toString() ?: "")
        }
    }

    override fun initData() {
        // After recreation the fragment manager restores the earlier fragment, so returning here
        // keeps a second one from being placed over it.
        if (supportFragmentManager.findFragmentById(R.id.fl_tool_content) != null) {
            return
        }
        // For service type 1, the url is a web address shown by BrowserFragment. Any other type,
        // including a missing one (default 0), treats the url as a fragment class name built
        // through the FragmentFactory. The URL extra is required, since !! throws without it.
        val fragment = if (getInt(SERVICE_TYPE, 0) == SERVICE_WEB) BrowserFragment.newInstance(getString(URL)!!)
            else supportFragmentManager.fragmentFactory.instantiate(classLoader, getString(URL)!!)
        supportFragmentManager.beginTransaction().replace(R.id.fl_tool_content, fragment).commit()
    }
}
