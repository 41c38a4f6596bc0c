/*
 * Shows a paged list of zip-code inquiry results for a search keyword. A keyword arrives as a
 * "search" event on EventBus. Pull-to-refresh and the event both set page to 1, and load-more
 * raises it, before loadData posts keyword and page through EasyHttp. The reply then replaces or
 * appends adapter rows. zipCodeListAdapter is lateinit and is only assigned in initView, so a
 * reply must not be handled before initView has found the RecyclerView.
 */
package com.midaria.mobile.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.commonsdk.biz.proguard.vh.EventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.http.api.ZipCodeInquiryListApi
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.ui.adapter.ZipCodeListAdapter

class ZipCodeInquiryFragment : AppFragment<AppActivity>(){

    /**
     * Null if the layout has no such id; then the adapter is never created.
     */
    private val recyclerView: RecyclerView? by lazy{
        findViewById(R.id.recyclerView)
    }

    private val refresh: SmartRefreshLayout? by lazy{
        findViewById(R.id.refresh)
    }

    /**
     * Starts empty, so a refresh before any search posts an empty keyword.
     */
    private var keyword: String? = ""

    /**
     * One-based: page 1 replaces the list, and later pages append to it.
     */
    private var page = 1

    private lateinit var zipCodeListAdapter: ZipCodeListAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_zip_code_inquiry
    }

    override fun initData() {
        EventBus.observe("search",this){
            // The cast throws if a non-String payload is posted under "search".
            keyword = it as String
            page = 1
            loadData()
        }
    }

    override fun initView() {
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // also() keeps the same adapter instance in the lateinit field for loadData's
            // callbacks.
            adapter = ZipCodeListAdapter(requireContext()).also { zipCodeListAdapter = it }
        }
        refresh?.apply{
            setOnRefreshListener{
                page = 1
                loadData()
            }
            setOnLoadMoreListener{
                // Raised before the request; the callbacks lower it again on failure or an empty
                // reply. Example: page 2 becomes 3, and an empty reply sets it back to 2, so the
                // next load-more asks for 3 again.
                page++
                loadData()
            }
        }
    }

    override fun loadData(){
        EasyHttp.post(this).api(ZipCodeInquiryListApi().apply{
            setKeyword(keyword)
            setPage(page)
        }).request(object : OnHttpListener<HttpData<ArrayList<ZipCodeInquiryListApi.ZipCodeDto>>> {
            // Both indicators are finished whichever gesture started the request.
            override fun onFail(e: Exception?) {
                refresh?.finishRefresh()
                refresh?.finishLoadMore()
                // A failed load-more takes its page back, so the next one asks for it again.
                if (page > 1) page--
                toast(e?.message)
            }

            override fun onSucceed(result: HttpData<ArrayList<ZipCodeInquiryListApi.ZipCodeDto>>?) {
                refresh?.finishRefresh()
                refresh?.finishLoadMore()
                val data = result?.data
                // A null or empty result empties the list on page 1, so no results of an earlier
                // search stay; a later page is taken back.
                if(data.isNullOrEmpty()){
                    toast("查询内容为空，请输入正确的城市名称查询")
                    if(page == 1) zipCodeListAdapter.clearItems() else page--
                    return
                }
                // setData drops the rows of the last search; addAll keeps them and adds the new
                // page.
                if(page == 1){
                    zipCodeListAdapter.setData(data)
                }else{
                    zipCodeListAdapter.addAll(data)
                }
            }

        })

    }

}
