/*
 * Shows a paged list of agents from one of three feeds, chosen by a fragment argument, and mixes
 * feed ads into the rows. initView wires the list adapter and the pull-to-refresh and load-more
 * gestures; each gesture adjusts page and calls loadData, which picks one of three loaders that
 * post through EasyHttp. On success, each loader wraps the agents as DATE rows, replaces the list
 * on page 1 or appends to it, and sets the empty or complete status. It then calls loadFeedAd,
 * whose render callback inserts an AD row into the same adapter. The loaders and the ad callbacks
 * all share page and agentsListAdapter.
 */
package com.midaria.mobile.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bytedance.sdk.commonsdk.biz.proguard.action.StatusAction
import com.bytedance.sdk.commonsdk.biz.proguard.util.Logger
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.midaria.mobile.R
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.http.api.CreateAgentApi
import com.midaria.mobile.http.api.GetAgentListApi
import com.midaria.mobile.http.api.GetHotAgentListApi
import com.midaria.mobile.http.api.GetNewAgentListApi
import com.midaria.mobile.http.model.AdDto
import com.midaria.mobile.http.model.DataType
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.ui.activity.AiChatActivity
import com.midaria.mobile.ui.activity.HomeActivity
import com.midaria.mobile.ui.adapter.AgentsListAdapter
import com.midaria.mobile.widget.StatusLayout

class AgentsListFragment: AppFragment<HomeActivity>(), StatusAction {

    /**
     * Replaced with a new listener on every loadFeedAd call, so it always belongs to the latest ad
     * request.
     */
    private var feedAdListener: TTAdNative.FeedAdListener? = null
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.refresh) }
    private val agentsListView: RecyclerView? by lazy { findViewById(R.id.agents_list) }
    private val statusLayoutView: StatusLayout? by lazy { findViewById(R.id.status_layout) }
    /**
     * Assigned only in initView, and only when the list view exists; every response handler and ad
     * callback reads it.
     */
    private lateinit var agentsListAdapter: AgentsListAdapter

    /**
     * One-based page number. Refresh resets it to 1, load-more adds 1, and a failed request takes
     * that step back.
     */
    private var page = 1

    companion object {
        const val TYPE = "type"
        const val CLASS_ID = "classId"
        /**
         * classId may be null, and only loadAgents reads it; the new and hot feeds ignore it.
         */
        fun newInstance(type: Int = 0, classId: String? = null): AgentsListFragment {
            val agentsListFragment = AgentsListFragment()
            val bundle = Bundle()
            bundle.putInt(TYPE, type)
            bundle.putString(CLASS_ID, classId)
            agentsListFragment.arguments = bundle
            return agentsListFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_agents_list
    }

    /**
     * Both initData and the refresh gestures call this, so whichever feed the type argument picked
     * is reloaded for the current page.
     */
    override fun loadData() {
        // 0: all agents, 1: newest agents, 2: hottest agents
        when(getInt(TYPE)) {
            0 -> loadAgents()
            1 -> loadNewAgents()
            2 -> loadHotAgents()
            else -> loadAgents()
        }
    }

    override fun initView() {
        agentsListView?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            agentsListAdapter = AgentsListAdapter(requireContext())
            // Only DATE rows open a chat; taps on AD rows fall through, because their data is an
            // ad, not an AgentDto.
            agentsListAdapter.setOnItemClickListener { _, _, position ->
                val adDto = agentsListAdapter.getItem(position)
                if(adDto.type == DataType.DATE) {
                    val agent = adDto.data as CreateAgentApi.AgentDto
                    AiChatActivity.start(requireContext(), agent.id, agent.name)
                }
            }
            it.adapter = agentsListAdapter
        }

        // Both handlers change page before loading, so the loader sends the page being requested.
        refreshLayout?.let {
            it.setOnRefreshListener {
                page = 1
                loadData()
            }
            it.setOnLoadMoreListener {
                page += 1
                loadData()
            }
        }
    }

    override fun initData() {
        loadData()
    }

    private fun loadAgents() {
        val api = GetAgentListApi()
        api.pageNum = page
        api.classId = getString(CLASS_ID)
        EasyHttp.post(this)
            .api(api)
            .request(object: OnHttpListener<HttpData<ArrayList<CreateAgentApi.AgentDto>>> {
                override fun onSucceed(result: HttpData<ArrayList<CreateAgentApi.AgentDto>>?) {
                    refreshLayout?.let {
                        // Both indicators are stopped because either gesture may have started the
                        // request.
                        it.finishRefresh()
                        it.finishLoadMore()
                    }
                    // A null body leaves the list and status unchanged, but the ad request below
                    // still runs.
                    result?.data?.let {
                        if(page == 1) {
                            // Page 1 replaces the list; later pages append to it. If the first
                            // page comes back with no agents, the list is cleared, itemCount is 0,
                            // and the empty status is shown.
                            agentsListAdapter.clearItems()
                        }
                        val adDtoList = arrayListOf<AdDto>()

                        it.forEach {
                            adDtoList.add(AdDto(type = DataType.DATE, data = it))
                        }

                        agentsListAdapter.addAll(adDtoList)
                        // itemCount counts AD rows too, so ads left in the list keep it from
                        // showing empty.
                        if(agentsListAdapter.itemCount == 0) {
                            showEmpty()
                        } else {
                            showComplete()
                        }
                    }
                    // Runs after every successful response, whatever the page, so each loaded page
                    // can request one more ad.
                    loadFeedAd()
                }

                override fun onFail(e: Exception?) {
                    refreshLayout?.let {
                        it.finishRefresh()
                        it.finishLoadMore()
                    }
                    // A failed request keeps the current rows, and only the message is shown. A
                    // failed load-more takes its page back, so the next one asks for it again.
                    if (page > 1) page -= 1
                    toast(e?.message)
                }
            })
    }

    /**
     * Same flow as loadAgents, but without a class filter.
     */
    private fun loadNewAgents() {
        val api = GetNewAgentListApi()
        api.pageNum = page
        EasyHttp.post(this)
            .api(api)
            .request(object : OnHttpListener<HttpData<ArrayList<CreateAgentApi.AgentDto>>> {
                override fun onSucceed(result: HttpData<ArrayList<CreateAgentApi.AgentDto>>?) {
                    refreshLayout?.let {
                        it.finishRefresh()
                        it.finishLoadMore()
                    }
                    result?.data?.let {
                        if(page == 1) {
                            agentsListAdapter.clearItems()
                        }
                        val adDtoList = arrayListOf<AdDto>()

                        it.forEach { dto ->
                            adDtoList.add(AdDto(type = DataType.DATE, data = dto))
                        }

                        agentsListAdapter.addAll(adDtoList)
                        if(agentsListAdapter.itemCount == 0) {
                            showEmpty()
                        } else {
                            showComplete()
                        }
                    }
                    loadFeedAd()
                }

                override fun onFail(e: Exception?) {
                    refreshLayout?.let {
                        it.finishRefresh()
                        it.finishLoadMore()
                    }
                    if (page > 1) page -= 1
                    toast(e?.message)
                }
            })
    }

    /**
     * Same flow as loadAgents, but without a class filter, for the hottest feed.
     */
    private fun loadHotAgents() {
        val api = GetHotAgentListApi()
        api.pageNum = page
        EasyHttp.post(this)
            .api(api)
            .request(object: OnHttpListener<HttpData<ArrayList<CreateAgentApi.AgentDto>>> {
                override fun onSucceed(result: HttpData<ArrayList<CreateAgentApi.AgentDto>>?) {
                    refreshLayout?.let {
                        it.finishRefresh()
                        it.finishLoadMore()
                    }
                    result?.data?.let {
                        if(page == 1) {
                            agentsListAdapter.clearItems()
                        }
                        val adDtoList = arrayListOf<AdDto>()

                        it.forEach {
                            adDtoList.add(AdDto(type = DataType.DATE, data = it))
                        }

                        agentsListAdapter.addAll(adDtoList)
                        if(agentsListAdapter.itemCount == 0) {
                            showEmpty()
                        } else {
                            showComplete()
                        }
                    }
                    loadFeedAd()
                }

                override fun onFail(e: Exception?) {
                    refreshLayout?.let {
                        it.finishRefresh()
                        it.finishLoadMore()
                    }
                    if (page > 1) page -= 1
                    toast(e?.message)
                }
            })
    }

    /**
     * Gives StatusAction the layout that showEmpty and showComplete switch.
     */
    override fun getStatusLayout(): StatusLayout? {
        return statusLayoutView
    }

    private fun createFeedAdListener() {
        feedAdListener = object : TTAdNative.FeedAdListener {
            // Ad load errors are only logged; the agent list is not affected.
            override fun onError(code: Int, msg: String) {
                Logger.debug("onError: $code, $msg")

            }

            override fun onFeedAdLoad(ads: List<TTFeedAd>) {
                if(ads.isEmpty()) {
                    Logger.debug("on FeedAdLoaded: ad is null!")
                    return
                }
                // Every ad gets a dislike callback, but only express ads are rendered below, so a
                // non-express ad never gets a row.
                ads.forEach { ad ->
                    ad.setDislikeCallback(requireActivity(), object : TTAdDislike.DislikeInteractionCallback{
                        override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                            Logger.debug("onSelected: $position, $value, $enforce")
                            // Removes every AD row whose data equals this ad, then redraws the
                            // whole list, because the removed positions are not tracked.
                            agentsListAdapter.getData().removeIf { it.type == DataType.AD && it.data == ad }
                            agentsListAdapter.notifyDataSetChanged()
                        }

                        override fun onCancel() {

                        }

                        override fun onShow() {

                        }
                    })
                    if(ad.mediationManager?.isExpress == true) {
                        ad.setExpressRenderListener(object: MediationExpressRenderListener{
                            override fun onAdClick() {
                                Logger.debug("feed express click")
                            }

                            override fun onAdShow() {
                                Logger.debug("feed express show")
                            }

                            override fun onRenderFail(view: View, msg: String, code: Int) {
                                Logger.debug("feed express render fail, errCode: $code, errMsg: $msg")
                            }

                            // The row is inserted whatever the success flag says.
                            override fun onRenderSuccess(view: View?, width: Float, height: Float, success: Boolean) {
                                Logger.debug("onRenderSuccess: $width $height $success}")
                                // Place the ad at the third position of the current page (20 items per page)
                                agentsListAdapter.insertItem((page - 1) * 20 + 2, AdDto(DataType.AD, ad))
                            }

                        })

                        // Rendering runs asynchronously; the row appears only when onRenderSuccess
                        // fires.
                        ad.render()
                    }
                }
            }
        }
    }

    private fun loadFeedAd() {
        // The slot asks for one ad as wide as the screen, with the pixel width converted to dp. A
        // height of 0 leaves the height to the ad.
        val adSlot = AdSlot.Builder()
            .setCodeId("YOUR_AD_CODE_ID")
            .setExpressViewAcceptedSize(SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()).toFloat(), 0F)
            .setAdCount(1)
            .build()
        // A new native loader is created from the current context on each call.
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(requireContext())
        createFeedAdListener()
        adNativeLoader.loadFeedAd(adSlot, feedAdListener)
    }
}
