/*
 * Lists items from GetHumanCloneListApi in a two-column staggered grid, with pull-to-refresh and a
 * floating add button that opens CloneHumanActivity. initData and every pull call loadData, which
 * fetches through EasyHttp and hands any non-null data to the adapter. On failure it only toasts,
 * and onEnd ends the refresh state. The success callback writes to the lateinit adapter, so
 * initView must have created it before a response arrives.
 */
package com.midaria.mobile.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.EasyHttp
import com.hjq.toast.Toaster
import com.hjq.widget.view.FloatActionButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.http.api.GetHumanCloneListApi
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.http.model.HumanCloneItem
import com.midaria.mobile.ui.activity.CloneHumanActivity
import com.midaria.mobile.ui.adapter.HumanCloneAdapter
import okhttp3.Call
import java.util.ArrayList

class MyHumanCloneFragment : AppFragment<AppActivity>() {
    /**
     * Assigned in initView, and reading it before then throws because it is lateinit.
     */
    private lateinit var humanCloneAdapter: HumanCloneAdapter

    companion object {
        fun newInstance(): MyHumanCloneFragment {
            return MyHumanCloneFragment()
        }
    }

    private val refreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.refresh_layout) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val fabAdd: FloatActionButton? by lazy { findViewById<FloatActionButton>(R.id.fab_add) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_human_clone
    }

    override fun initData() {
        loadData()
    }

    override fun initView() {
        // Two vertical spans give two columns whose cells may differ in height.
        recyclerView?.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        humanCloneAdapter = HumanCloneAdapter(requireContext())
        recyclerView?.adapter = humanCloneAdapter
        fabAdd?.setOnClickListener {
            openCloneHuman()
        }
        refreshLayout?.setOnRefreshListener {
            loadData()
        }
    }

    override fun loadData() {
        EasyHttp.get(this)
            .api(GetHumanCloneListApi())
            .request(object : OnHttpListener<HttpData<ArrayList<HumanCloneItem>>> {
                override fun onEnd(call: Call?) {
                    // Request finished, end the refresh state
                    refreshLayout?.finishRefresh()
                }

                override fun onSucceed(result: HttpData<ArrayList<HumanCloneItem>>?) {
                    // A null result or null data list leaves the adapter unchanged.
                    result?.data?.let { humanCloneAdapter.setData(it) }
                }

                override fun onFail(e: Exception?) {
                    // The list keeps whatever it showed before, so a failed refresh does not clear
                    // it.
                    Toaster.show("获取数据失败")
                }
            })
    }

    private fun openCloneHuman() {
        // requireContext throws if the fragment is detached, but this runs only from the button's
        // click listener.
        CloneHumanActivity.start(requireContext())
    }

}
