/*
 * Shows synthesized video items in a two-column staggered grid, loaded by one GET request from
 * initData and again on each pull-to-refresh. A floating button opens the video synthesis screen.
 * The request callback writes into the adapter, which is a lateinit created in initView, so it
 * must exist before a response arrives. The refresh spinner is stopped from onEnd, and a non-null
 * list goes to the adapter through setData.
 */
package com.midaria.mobile.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.Toaster
import com.hjq.http.EasyHttp
import com.hjq.widget.view.FloatActionButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.http.api.GetSynthesizedVideoListApi
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.http.model.SynthesizedHumanItem
import com.midaria.mobile.ui.activity.SynthesizeVideoActivity
import com.midaria.mobile.ui.adapter.SynthesizedVideoAdapter

import okhttp3.Call

/**
 * 合成视频模块
 */
class SynthesizedVideoFragment : AppFragment<AppActivity?>() {

    /**
     * Set in initView; the success callback reads it, so a response arriving before initView would
     * throw.
     */
    private lateinit var videoAdapter: SynthesizedVideoAdapter

    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.refresh_layout) }
    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.recycler_view) }
    private val fabAdd: FloatActionButton? by lazy { findViewById(R.id.fab_add) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_synthesized_video
    }

    override fun initData() {
        loadVideoList()
    }

    override fun initView() {
        // Two columns scroll vertically; a staggered layout lets items of unequal height pack
        // without aligned rows.
        recyclerView?.setLayoutManager(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
        videoAdapter = SynthesizedVideoAdapter(requireContext())
        recyclerView?.setAdapter(videoAdapter)

        // 刷新
        refreshLayout?.setOnRefreshListener { loadVideoList() }

        // 悬浮按钮
        fabAdd?.setOnClickListener { openSynthesizeVideoActivity() }
    }

    private fun loadVideoList() {
        // The listener type marks both the wrapper and its list as nullable, so either may be null
        // on success.
        EasyHttp.get(this)
            .api(GetSynthesizedVideoListApi())
            .request(object : OnHttpListener<HttpData<ArrayList<SynthesizedHumanItem>?>?> {
                // Only this callback calls finishRefresh(); onSucceed and onFail do not. The audio
                // fragment calls it from onSucceed and onFail instead.
                override fun onEnd(call: Call?) {
                    refreshLayout?.finishRefresh()
                }

                override fun onSucceed(data: HttpData<ArrayList<SynthesizedHumanItem>?>?) {
                    // A null wrapper or a null list skips setData and keeps the previous items; an
                    // empty list still goes to setData.
                    data?.data?.let {
                        videoAdapter.setData(it)
                    }
                }

                override fun onFail(e: Exception?) {
                    // The exception is not used, so every failure shows the same fixed text.
                    Toaster.show("获取数据失败")
                }
            })
    }

    private fun openSynthesizeVideoActivity() {
        SynthesizeVideoActivity.start(requireContext())
    }

    companion object {
        /**
         * Takes no arguments; it only builds a fresh instance.
         */
        fun newInstance(): SynthesizedVideoFragment {
            return SynthesizedVideoFragment()
        }
    }
}
