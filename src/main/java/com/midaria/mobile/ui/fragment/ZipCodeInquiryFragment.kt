package com.midaria.mobile.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.commonsdk.biz.proguard.ei.c
import com.bytedance.sdk.commonsdk.biz.proguard.vh.a
import com.bytedance.sdk.commonsdk.biz.proguard.zh.b
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.http.api.ZipCodeInquiryListApi
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.ui.adapter.ZipCodeListAdapter

class ZipCodeInquiryFragment : AppFragment<AppActivity>(){

    private val recyclerView: RecyclerView? by lazy{
        findViewById(R.id.recyclerView)
    }

    private val refresh: SmartRefreshLayout? by lazy{
        findViewById(R.id.refresh)
    }

    /**
     * Empty until the first search arrives, so paging before any search sends an empty keyword.
     */
    private var keyword: String? = ""

    private var page = 1

    private lateinit var zipCodeListAdapter: ZipCodeListAdapter

    override fun V(): Int {
        return R.layout.fragment_zip_code_inquiry
    }

    override fun Y() {
        a.d("search",this){
            // A payload that is not a String, including null, throws ClassCastException here.
            keyword = it as String
            // A new search restarts at page 1, so its results replace the old list instead of
            // being appended.
            page = 1
            loadData()
        }
    }

    override fun Z() {
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = ZipCodeListAdapter(requireContext()).also { zipCodeListAdapter = it }
        }
        refresh?.apply{
            p{
                page = 1
                loadData()
            }
            f0{
                page++
                loadData()
            }
        }
    }

    private fun loadData(){
        b.i(this).f(ZipCodeInquiryListApi().apply{
            setKeyword(keyword)
            setPage(page)
        }).F(object : c<HttpData<ArrayList<ZipCodeInquiryListApi.ZipCodeDto>>>() {
            override fun w0(e: Exception?) {
                // Both callbacks make these two calls first, so they still run when empty data
                // returns early.
                refresh?.u()
                refresh?.V()
                toast(e?.message)
            }

            override fun a0(result: HttpData<ArrayList<ZipCodeInquiryListApi.ZipCodeDto>>?) {
                refresh?.u()
                refresh?.V()
                val data = result?.data
                // A null or empty result leaves the current list as it is.
                if(data.isNullOrEmpty()){
                    toast("查询内容为空，请输入正确的城市名称查询")
                    return
                }
                // Page 1 replaces the adapter contents. Any later page is appended to what is
                // already shown.
                if(page == 1){
                    zipCodeListAdapter.setData(data)
                }else{
                    zipCodeListAdapter.addAll(data)
                }
            }

        })

    }

}
