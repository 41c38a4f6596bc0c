/*
 * Shows the tool classes from ToolsManager.hiddenTools as a vertical list. initView builds the
 * layout manager and the adapter, and loadData then gives the list to that adapter, so initView
 * has to run first.
 */
package com.midaria.mobile.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.TitleBarFragment
import com.midaria.mobile.manager.ToolsManager
import com.midaria.mobile.ui.adapter.ToolClassAdapter

/**
 * 在线工具列表页
 */
class OnlineToolsFragment : TitleBarFragment<AppActivity>() {

    companion object {
        fun newInstance(): OnlineToolsFragment {
            return OnlineToolsFragment()
        }
    }

    private val toolClassList: RecyclerView? by lazy {
        findViewById(R.id.tool_class_list)
    }

    override fun loadData() {
        // Relies on initView having set toolClassAdapter. If the tool_class_list view is missing,
        // the adapter is never assigned, and reading it here throws
        // UninitializedPropertyAccessException.
        toolClassAdapter.setData(ToolsManager.hiddenTools)
    }

    /**
     * Returns the opposite of what the parent class reports.
     */
    override fun isImmersionEnabled(): Boolean = !super.isImmersionEnabled()

    override fun initView() {
        toolClassList?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            toolClassAdapter = ToolClassAdapter(requireContext())
            adapter = toolClassAdapter
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_online_tools

    lateinit var toolClassAdapter: ToolClassAdapter
}
