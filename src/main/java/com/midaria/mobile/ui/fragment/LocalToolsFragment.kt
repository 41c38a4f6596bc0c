/*
 * Shows the visible tool categories from ToolsManager as a vertical list through ToolClassAdapter.
 * initView creates the adapter and attaches it, and loadData then fills it. loadData relies on
 * initView having found the RecyclerView, because the lateinit adapter is assigned only inside
 * that let.
 */
package com.midaria.mobile.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.TitleBarFragment
import com.midaria.mobile.manager.ToolsManager
import com.midaria.mobile.ui.adapter.ToolClassAdapter

class LocalToolsFragment : TitleBarFragment<AppActivity>() {

    companion object {

        fun newInstance(): LocalToolsFragment {
            return LocalToolsFragment()
        }
    }

    private val toolClassList: RecyclerView? by lazy { findViewById(R.id.tool_class_list) }

    private lateinit var toolClassAdapter: ToolClassAdapter

    override fun isImmersionEnabled(): Boolean {
        // Returns the opposite of the base class's immersion setting.
        return !super.isImmersionEnabled()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_local_tools
    }

    override fun initView() {
        toolClassList?.let { rv ->
            rv.layoutManager = LinearLayoutManager(requireContext())
            toolClassAdapter = ToolClassAdapter(requireContext())
            rv.adapter = toolClassAdapter
        }
    }

    override fun loadData() {
        toolClassAdapter.setData(ToolsManager.visibleTools)
    }
}
