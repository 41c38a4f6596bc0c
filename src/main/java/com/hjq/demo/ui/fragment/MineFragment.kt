/*
 * Shows a horizontal list of the user's drama watch history from the DJX SDK, and opens
 * ViewHistoryActivity when the view_more_history view is tapped. initView registers that click and
 * gives the RecyclerView a horizontal layout manager and the adapter. Each onResume then asks the
 * SDK for history again and hands the result to the adapter, so the list refreshes whenever the
 * fragment returns to the foreground. A failed request shows the message as a toast and logs it.
 */
package com.hjq.demo.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import timber.log.Timber
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.hjq.demo.R
import com.midaria.mobile.app.TitleBarFragment
import com.midaria.mobile.ui.activity.HomeActivity
import com.hjq.demo.ui.activity.ViewHistoryActivity
import com.hjq.demo.ui.adapter.ViewHistoryMineAdapter

/**
 *    desc   : 我的
 */
class MineFragment : TitleBarFragment<HomeActivity>() {

    companion object {

        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    private val recyclerView by lazy {
        findViewById<RecyclerView>(R.id.recyclerView)
    }

    /**
     * Assigned only inside initView's recyclerView block, and the history callback reads it, so
     * history must not load before initView has run.
     */
    private lateinit var viewHistoryMineAdapter: ViewHistoryMineAdapter

    override fun getLayoutId(): Int {
        return R.layout.mine_fragment
    }

    override fun initView() {

        // 单击事件
        setOnClickListener(R.id.view_more_history)

        recyclerView?.run {

            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            viewHistoryMineAdapter = ViewHistoryMineAdapter(requireContext())
            adapter = viewHistoryMineAdapter
        }
    }

    override fun initData() {

    }

    override fun isTitleBarHidden(): Boolean {
        // Returns the opposite of whatever the base class decides.
        return super.isTitleBarHidden().not()
    }

    @SingleClick
    override fun onClick(view: View) {

        if (view.id == R.id.view_more_history) {

            startActivity(ViewHistoryActivity::class.java)
        }
    }

    override fun onResume() {

        super.onResume()

        // 加载观看记录
        loadDramaHistory()
    }

    /**
     * 加载剧单列表
     */
    private fun loadDramaHistory() {

        // Called from every onResume, so the adapter gets fresh data each time; the arguments 1
        // and 20 are passed to the SDK unchanged.
        DJXSdk.service().getDramaHistory(1, 20, object : IDJXService.IDJXDramaCallback {

            override fun onSuccess(data: List<DJXDrama>?, map: MutableMap<String, Any>?) {

                Timber.d("获取短剧列表成功:$data,$map")
                // A null list passes through the cast as null, so the adapter decides how an empty
                // result looks.
                viewHistoryMineAdapter.setData(data as MutableList<DJXDrama>?)
            }

            override fun onError(code: Int, msg: String?) {

                toast(msg)

                Timber.d("获取短剧列表失败:$code,$msg")
            }
        })
    }
}
