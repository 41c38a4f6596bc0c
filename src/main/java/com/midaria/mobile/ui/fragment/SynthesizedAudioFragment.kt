/*
 * Shows synthesized audio items from the server in a vertical list, with pull-to-refresh and a
 * floating button that opens the synthesis screen. The first load runs from initData and each
 * refresh repeats the same request. Each successful response with a non-null list replaces the
 * adapter contents through resetData. The adapter is created in initView, so it must exist before
 * a response arrives, and its playback is released when the fragment is destroyed.
 */
package com.midaria.mobile.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.Toaster
import com.hjq.http.EasyHttp
import com.hjq.widget.view.FloatActionButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.http.api.GetSynthesizeAudioListApi
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.http.model.SynthesizedAudioItem
import com.midaria.mobile.ui.activity.SynthesizeActivity
import com.midaria.mobile.ui.adapter.SynthesizedAudioAdapter

/**
 * 合成音频模块
 */
class SynthesizedAudioFragment : AppFragment<AppActivity>() {

    /**
     * Lateinit and set in initView; the request callback and onDestroy both read it, so reading it
     * before initView runs throws.
     */
    private lateinit var audioAdapter: SynthesizedAudioAdapter

    /**
     * Each view is looked up on first access and typed nullable, so every use goes through ?. and
     * does nothing if the lookup returns null.
     */
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.refresh_layout) }
    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.recycler_view) }
    private val fabAdd: FloatActionButton? by lazy { findViewById(R.id.fab_add) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_synthesized_audio
    }

    override fun initData() {
        loadAudioList()
    }

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(context)
        audioAdapter = SynthesizedAudioAdapter(requireContext())
        recyclerView?.adapter = audioAdapter

        // 刷新
        refreshLayout?.setOnRefreshListener { loadAudioList() }

        // 悬浮按钮
        fabAdd?.setOnClickListener { openSynthesizeActivity() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the adapter's player is released even though the list
        // itself is no longer shown.
        audioAdapter.releasePlayback()
    }

    /**
     * A null body or a null list keeps the items already shown, while an empty list clears them
     * through resetData.
     */
    private fun loadAudioList() {
        EasyHttp.get(this)
            .api(GetSynthesizeAudioListApi())
            .request(object : OnHttpListener<HttpData<ArrayList<SynthesizedAudioItem>>> {
                override fun onSucceed(data: HttpData<ArrayList<SynthesizedAudioItem>>?) {
                    // finishRefresh() runs before the null checks, so it runs even when the response or its
                    // list is null.
                    refreshLayout?.finishRefresh()
                    data ?: return
                    val list = data.data ?: return
                    audioAdapter.resetData(list)
                }

                // Ends the refresh spinner on failure too; if e or its message is null, the toast
                // text ends in "null" through the string template.
                override fun onFail(e: Exception?) {
                    refreshLayout?.finishRefresh()
                    Toaster.show("获取音频列表失败: ${e?.message}")
                }
            })
    }

    private fun openSynthesizeActivity() {
        SynthesizeActivity.start(requireContext())
    }

    companion object {
        /**
         * Takes no arguments, so the fragment carries no state from its creator.
         */
        fun newInstance(): SynthesizedAudioFragment {
            return SynthesizedAudioFragment()
        }
    }
}
