/*
 * Shows the user's cloned voices in a pull-to-refresh list and offers a button that opens the
 * voice cloning screen. initView sets up the layout manager, the adapter, the add button and the
 * refresh listener, and initData then starts the first load. Each load sends a GET through
 * EasyHttp bound to this fragment, ends any running refresh, and hands non-null list data to the
 * adapter. The adapter is created in initView and released in onDestroy, so both the load callback
 * and teardown depend on initView having run first.
 */
package com.midaria.mobile.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.EasyHttp
import com.hjq.widget.view.FloatActionButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.http.api.GetCloneVoiceListApi
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.http.model.VoiceItem
import com.midaria.mobile.ui.activity.CloneVoiceActivity
import com.midaria.mobile.ui.adapter.VoiceAdapter

class MyVoiceFragment : AppFragment<AppActivity>() {

    /**
     * Each view is found lazily on its first access, after the layout from getLayoutId is
     * inflated; the fields are nullable, so the ?. calls below do nothing when a view is missing.
     */
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.refresh_layout) }
    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.recycler_view) }
    private val fabAdd: FloatActionButton? by lazy { findViewById(R.id.fab_add) }
    /**
     * Assigned in initView, then read by the success callback in loadVoiceList and by onDestroy.
     */
    private lateinit var voiceAdapter: VoiceAdapter


    companion object {

        fun newInstance(): MyVoiceFragment {
            return MyVoiceFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_voice
    }

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(context)
        voiceAdapter = VoiceAdapter(requireContext())
        recyclerView?.adapter = voiceAdapter

        fabAdd?.setOnClickListener {
            openCloneVoice()
        }

        // reload the list from the refresh layout's listener
        refreshLayout?.setOnRefreshListener {
            loadVoiceList()
        }

    }

    override fun initData() {
        loadVoiceList()
    }

    /**
     * The refresh is finished in both callbacks, so a pull-to-refresh ends whether the request
     * succeeds or fails; a null response or null data leaves the current list as it is.
     */
    private fun loadVoiceList() {
        EasyHttp.get(this)
            .api(GetCloneVoiceListApi())
            .request(object : OnHttpListener<HttpData<java.util.ArrayList<VoiceItem>>> {
                override fun onSucceed(result: HttpData<java.util.ArrayList<VoiceItem>>?) {
                    refreshLayout?.finishRefresh()
                    if (result == null) return
                    result.data?.let { voiceAdapter.setData(it) }
                }

                override fun onFail(e: Exception?) {
                    refreshLayout?.finishRefresh()
                }
            })

    }

    private fun openCloneVoice() {
        CloneVoiceActivity.start(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        voiceAdapter.release()
    }

}
