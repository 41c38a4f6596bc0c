/*
 * Shows the user's drama viewing history as a paged list, fetched 20 items per page from the DJX
 * SDK service. A shared page counter drives loading: initData loads the current page,
 * pull-to-refresh resets it to 1, and load-more advances it. Each asynchronous result either
 * replaces (page 1) or extends the adapter's items, then switches the status layout between empty
 * and content. A failure on a later page rolls the counter back.
 */
package com.hjq.demo.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.hjq.demo.R
import com.bytedance.sdk.commonsdk.biz.proguard.action.StatusAction
import com.midaria.mobile.app.AppActivity
import com.hjq.demo.ui.adapter.ViewHistoryAdapter
import com.midaria.mobile.widget.StatusLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ViewHistoryActivity: AppActivity(), StatusAction {

    /**
     * Created only in initView and used by loadHistory's callbacks, so initView must have run and
     * found the RecyclerView before a result arrives, or the lateinit access throws.
     */
    private lateinit var viewHistoryAdapter: ViewHistoryAdapter

    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.refresh) }
    /**
     * Renames the generated getter so it does not clash with the getStatusLayout() override below.
     */
    @get:JvmName("statusLayoutView")
    private val statusLayout: StatusLayout? by lazy { findViewById(R.id.status_layout) }
    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.dj_list) }

    /**
     * One-based page number shared by refresh, load-more and the callbacks.
     */
    private var page = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_view_history
    }

    override fun initData() {
        loadHistory()
    }


    override fun initView() {
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@ViewHistoryActivity)
            viewHistoryAdapter = ViewHistoryAdapter(this@ViewHistoryActivity)
            adapter = viewHistoryAdapter
        }
        refreshLayout?.run {
            // 下拉刷新：从第一页重新加载
            setOnRefreshListener {
                page = 1
                loadHistory()
            }
            // 上拉加载：加载下一页
            setOnLoadMoreListener {
                // Incremented before the request; onError undoes it if the request fails.
                page++
                loadHistory()
            }
        }
    }


    private fun loadHistory() {
        DJXSdk.service().getDramaHistory(page, 20, object : IDJXService.IDJXDramaCallback {
            override fun onSuccess(dramas: List<DJXDrama>?, extra: Map<String?, Any?>?) {
                Timber.d("获取短剧列表成功:$dramas,$extra")
                // Both are ended because the callback cannot tell whether a refresh or a load-more
                // started this request.
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                // Page 1 replaces the list: a refresh after three loaded pages drops those 60
                // items before adding the fresh 20.
                if (page == 1) {
                    viewHistoryAdapter.clearItems()
                }
                viewHistoryAdapter.addAll(dramas)
                // Checks the total count, not just this page, so an empty later page keeps the
                // content already shown.
                if (viewHistoryAdapter.getDataCount() == 0) {
                    showEmpty()
                } else {
                    showComplete()
                }
            }

            override fun onError(code: Int, msg: String?) {
                toast(msg)
                Timber.d("获取短剧列表失败:$code,$msg")
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                // A failed later page is asked for again by the next load-more.
                if (page > 1) page--
            }
        })
    }

    override fun getStatusLayout(): StatusLayout? {
        return statusLayout
    }
}
