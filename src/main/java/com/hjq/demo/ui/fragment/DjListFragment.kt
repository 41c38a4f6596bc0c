/*
 * Shows one category of dramas as a three-column grid that loads one page at a time, with
 * pull-to-refresh and load-more. newInstance stores the category name in the fragment arguments,
 * and initView reads it back. loadData picks the recommendation request when the name is "推荐" and
 * the per-category request for any other name. Both requests share the page counter: refresh sets
 * it to 1, load-more raises it, and a failed later page lowers it again. A successful page 1
 * replaces the adapter contents, while later pages are appended.
 */
package com.hjq.demo.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.hjq.demo.R
import com.bytedance.sdk.commonsdk.biz.proguard.lq.Log
import com.midaria.mobile.app.AppFragment
import com.hjq.demo.other.GridSpaceDecoration
import com.midaria.mobile.ui.activity.HomeActivity
import com.hjq.demo.ui.adapter.DjListAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class DjListFragment : AppFragment<HomeActivity>() {

    private val recyclerView: RecyclerView? by lazy {
        findViewById(R.id.recyclerview)
    }

    private val refreshLayout: SmartRefreshLayout? by lazy {
        findViewById(R.id.refresh)
    }

    /**
     * Assigned only inside recyclerView?.let in initView, and the load callbacks use it directly,
     * so the RecyclerView must be present before any load finishes.
     */
    private lateinit var djListAdapter: DjListAdapter

    private var categoryName: String? = ""
    /**
     * Page numbers start at 1. For example, two load-mores take it to 3. If page 3 fails, it drops
     * back to 2, so the next load-more asks for page 3 again.
     */
    private var page : Int = 1

    companion object {
        private const val CATEGORY_NAME_KEY = "categoryName"
        @Log
        fun newInstance(categoryName: String): DjListFragment {
            return DjListFragment().apply {
                val args = Bundle()
                // The key is the same one initView reads, so the category chosen here is the one
                // loadData compares.
                args.putString(CATEGORY_NAME_KEY, categoryName)
                arguments = args
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_dj_list

    override fun initView() {
        categoryName = getString(CATEGORY_NAME_KEY)
        recyclerView?.let {
            it.layoutManager = GridLayoutManager(getAttachActivity(),3)
            djListAdapter = DjListAdapter(requireContext())
            it.adapter = djListAdapter
            // 设置间距（10dp转换为像素）
            val spacePx = resources.getDimension(R.dimen.dp_10).toInt()
            it.addItemDecoration(GridSpaceDecoration(spacePx))
        }
        refreshLayout?.apply {
            // The refresh and load-more gestures only change page and reload; neither one clears
            // the list itself.
            setOnRefreshListener {
                onRefresh(it)
            }
            setOnLoadMoreListener {
                onLoadMore(it)
            }
        }
    }

    override fun loadData() {
        // This is an exact string match against the label HomeFragment passes for its first tab;
        // every other name goes to the category request.
        if (categoryName == "推荐") {
            loadRecommendDramas()
        } else {
            loadDramaByCategory()
        }
    }

    //获取推荐短剧列表
    private fun loadRecommendDramas() {
        val callback = object : IDJXService.IDJXDramaCallback {
            override fun onError(code: Int, msg: String?) {
                Timber.d("获取推荐短剧列表失败:" + code + "," + msg)
                // Both spinners are finished, because the same callback serves refresh and
                // load-more and it does not track which one started the request.
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                // A failed later page is asked for again by the next load-more.
                if (page > 1) page--
            }

            override fun onSuccess(dramas: List<DJXDrama>?, extra: Map<String, Any>?) {
                Timber.d("获取推荐短剧列表成功:" + dramas + "," + extra)
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                // Clearing only on page 1 makes a refresh replace the list, while later pages add
                // to it.
                if (page == 1){
                    djListAdapter.clearItems()
                }
                djListAdapter.addAll(dramas);
            }
        };
        // This asks for 20 items per page, so page 3 covers items 41 to 60.
        DJXSdk.service().requestAllDramaByRecommend(page, 20, callback)
    }

    //获取对应分类的短剧列表
    private fun loadDramaByCategory() {
        // 获取对应分类的短剧列表
        val callback = object : IDJXService.IDJXDramaCallback {
            override fun onError(code: Int, msg: String?) {
                Timber.d("获取短剧列表失败:" + code + "," + msg)
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                // A failed later page is asked for again by the next load-more.
                if (page > 1) page--
            }

            override fun onSuccess(dramas: List<DJXDrama>?, extra: Map<String, Any>?) {
                Timber.d("获取短剧列表成功:" + dramas + "," + extra)
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                if (page == 1){
                    djListAdapter.clearItems()
                }
                djListAdapter.addAll(dramas);
            }
        };
        // The stored category name is sent as is, along with the shared page counter.
        DJXSdk.service().requestDramaByCategory(categoryName, page, 20, callback)
    }

    //下拉刷新
    private fun onRefresh(layout: RefreshLayout) {
        // Resetting to 1 makes the success callback clear the old items before adding new ones.
        page = 1
        // 加载数据
        loadData();
    }

    //上拉加载更多
    private fun onLoadMore(layout: RefreshLayout) {
        // The page is raised before the request. The error callbacks undo this when the page is
        // above 1.
        page += 1
        // 加载数据
        loadData();
    }

    override fun lazyLoad() {
        // The first load runs with page still at its initial value of 1.
        loadData()
    }
}
