/*
 * Searches a company blacklist by keyword and shows the results page by page. The keyword arrives
 * through a "search" event, which resets to page 1 and reloads; initData also loads once right
 * away with the initial empty keyword. loadData sends a SearchCompanyBlackApi request with the
 * current keyword and page. Page 1 replaces the adapter contents and later pages are appended to
 * it. Pull-to-refresh restarts at page 1, and load-more steps the page forward, taking it back
 * when the page fails or comes back empty. Tapping a row opens the detail screen for that item's
 * id, and the report button opens the report screen.
 */
package com.midaria.mobile.ui.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.bytedance.sdk.commonsdk.biz.proguard.vh.EventBus
import com.hjq.base.BaseAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.http.api.SearchCompanyBlackApi
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.ui.activity.CompanyBlackDetailActivity
import com.midaria.mobile.ui.activity.ReportCompanyActivity
import com.midaria.mobile.ui.adapter.CompanyBlackListAdapter

/**
 * 公司黑名单搜索结果
 */
class CompanyBlackListFragment : AppFragment<AppActivity>(), BaseAdapter.OnItemClickListener {

    override fun getLayoutId(): Int {
        return R.layout.fragment_company_black_list
    }

    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.company_black_list) }
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.refresh) }

    /**
     * This is assigned only inside recyclerView?.apply. If the list view is not found it stays
     * unset, and the first response or item click throws.
     */
    lateinit var companyBlackListAdapter: CompanyBlackListAdapter

    /**
     * page is the 1-based page being requested. keyword is the current search text and starts
     * empty.
     */
    var page = 1
    var keyword: String? = ""

    override fun initData() {

        // The cast throws if the event carries a null or a non-String value. A new keyword always
        // restarts at page 1, so setData replaces the previous results.
        EventBus.observe("search", this) {
            keyword = it as String
            page = 1
            loadData()
        }

        // This first load runs with the empty initial keyword.
        loadData()

    }

    override fun initView() {
        // The report button is dispatched in onClick by its view id.
        setOnClickListener(R.id.report_company)

        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@CompanyBlackListFragment.context)
            companyBlackListAdapter = CompanyBlackListAdapter(requireContext())
            companyBlackListAdapter.setOnItemClickListener(this@CompanyBlackListFragment)
            adapter = companyBlackListAdapter
        }

        refreshLayout?.apply {
            setOnRefreshListener {
                page = 1
                loadData()
            }
            setOnLoadMoreListener {
                // The page is bumped before the request. For example, page 2 makes the result go
                // through addAll, not setData. A failed or empty page takes it back.
                page++
                loadData()
            }
        }

    }

    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.report_company -> {
                // 举报公司
                startActivity(ReportCompanyActivity::class.java)
            }
        }
    }

    /**
     * The keyword and page are read when the request is built. A change made while the request is
     * in flight affects only the next call.
     */
    override fun loadData() {
        val api = SearchCompanyBlackApi()
        api.setKeyword(keyword)
        api.setPage(page)
        val request = EasyHttp.post(this).api(api)

        request.request(object :
            OnHttpListener<HttpData<ArrayList<SearchCompanyBlackApi.CompanyBlackDto>>> {
            override fun onSucceed(
                result: HttpData<ArrayList<SearchCompanyBlackApi.CompanyBlackDto>>?
            ) {
                // Both spinners are stopped on every response, because this method does not know
                // whether a refresh or a load-more started it.
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                val list = result?.data
                // A null or empty result shows a toast. On page 1 the list is emptied, so no results
                // of an earlier keyword stay; a later page is taken back.
                if (list.isNullOrEmpty()) {
                    toast("查询内容为空，可能该公司信誉良好")
                    if (page == 1) companyBlackListAdapter.clearItems() else page--
                    return
                }
                // For example, page 1 replaces whatever was listed, while page 3 appends its rows
                // below pages 1 and 2.
                if (page == 1) {
                    companyBlackListAdapter.setData(list)
                } else {
                    companyBlackListAdapter.addAll(list)
                }
            }

            override fun onFail(e: Exception?) {
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                // A failed load-more takes the page back; for example, a failed page 3 returns to
                // 2, so the next load-more asks for 3 again. Page 1 stays at 1. The toast shows
                // the exception message, which may be null.
                if (page > 1) page--
                toast(e?.message)
            }
        })
    }


    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        // position indexes the adapter's current list. The row's id is passed to the detail
        // activity under the key "id".
        val item: SearchCompanyBlackApi.CompanyBlackDto = companyBlackListAdapter.getItem(position)
        startActivity(Intent(requireContext(), CompanyBlackDetailActivity::class.java).apply {
            putExtra("id", item.getId())
        })
    }

}
