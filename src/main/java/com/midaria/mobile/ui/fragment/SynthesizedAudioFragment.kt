package com.midaria.mobile.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.sdk.commonsdk.biz.proguard.ei.c
import com.bytedance.sdk.commonsdk.biz.proguard.oi.k
import com.bytedance.sdk.commonsdk.biz.proguard.zh.b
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
     * Assigned in initView. Reading it earlier, including from onDestroy or a response callback,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var audioAdapter: SynthesizedAudioAdapter

    /**
     * Views are looked up on first access and are nullable, so a missing id turns each use into a
     * no-op.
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
        refreshLayout?.p { loadAudioList() }

        // 悬浮按钮
        fabAdd?.setOnClickListener { openSynthesizeActivity() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy().
        audioAdapter.release()
    }

    private fun loadAudioList() {
        b.e(this)
            .f(GetSynthesizeAudioListApi())
            .F(object : c<HttpData<ArrayList<SynthesizedAudioItem>>>() {
                override fun a0(data: HttpData<ArrayList<SynthesizedAudioItem>>?) {
                    // u() runs before the null checks, so it runs even when the response or its
                    // list is null.
                    refreshLayout?.u()
                    // A null response or null list leaves the adapter's current items in place.
                    data ?: return
                    val list = data.getData() ?: return
                    audioAdapter.resetData(list)
                }

                override fun w0(e: Exception?) {
                    refreshLayout?.u()
                    // When the exception is null, the text shows "null" after the colon.
                    k.u("获取音频列表失败: ${e?.message}")
                }
            })
    }

    private fun openSynthesizeActivity() {
        SynthesizeActivity.start(requireContext())
    }

    companion object {
        fun newInstance(): SynthesizedAudioFragment {
            return SynthesizedAudioFragment()
        }
    }
}
