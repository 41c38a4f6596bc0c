/*
 * Builds the home screen: a RecyclerView tab strip above a ViewPager, kept in step with each
 * other. initView creates empty adapters. lazyLoad asks DJXSdk for the category list, and on
 * success adds a "推荐" entry first and then one tab and one DjListFragment per category in the same
 * order. Because of that order, tab i matches page i. Tapping a tab moves the pager, and a page
 * change marks its tab as selected. onDestroy detaches the pager adapter and both listeners. The
 * search button opens SearchActivity.
 */
package com.hjq.demo.ui.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import timber.log.Timber
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXUpdate
import com.bytedance.sdk.djx.IDJXService
import com.hjq.bar.TitleBar
import com.hjq.base.FragmentPagerAdapter
import com.hjq.demo.R
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.app.TitleBarFragment
import com.midaria.mobile.ui.activity.HomeActivity
import com.hjq.demo.ui.activity.SearchActivity
import com.midaria.mobile.ui.adapter.TabAdapter

/**
 *    desc   : 首页
 */
class HomeFragment : TitleBarFragment<HomeActivity>(), TabAdapter.OnTabListener, ViewPager.OnPageChangeListener {

    companion object {

        fun createInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    private val recyclerView: RecyclerView? by lazy {
        findViewById(R.id.rv_home_tab)
    }

    private val viewPager: ViewPager? by lazy {
        findViewById(R.id.vp_home_pager)
    }

    private val titleBar: TitleBar? by lazy {
        findViewById(R.id.title_bar)
    }

    private var tabAdapter: TabAdapter? = null

    private var pagerAdapter: FragmentPagerAdapter<AppFragment<*>>? = null

    override fun isTitleBarHidden(): Boolean {
        // The result is the opposite of the base class answer.
        return !super.isTitleBarHidden()
    }

    override fun getLayoutId(): Int {
        return R.layout.home_fragment
    }

    override fun initView() {
        // Routes clicks on btn_search to onClick below.
        setOnClickListener(R.id.btn_search)

        pagerAdapter = FragmentPagerAdapter(this)
        viewPager?.adapter = pagerAdapter
        viewPager?.addOnPageChangeListener(this)

        // The double-bang throws if the fragment is not attached to an activity at this point.
        tabAdapter = TabAdapter(getAttachActivity()!!, 2, false)
        recyclerView?.adapter = tabAdapter

        // ImmersionBar offsets the title bar so it sits below the status bar.
        ImmersionBar.setTitleBar(getAttachActivity(), titleBar)
    }

    override fun lazyLoad() {
        // Logs only the personal recommendation state; the value does not change what is loaded.
        Timber.d("获取短剧推荐状态:" + DJXUpdate.getPersonRec())
        DJXSdk.service().requestDramaCategoryList(object : IDJXService.IDJXDramaCategoryCallback {
            override fun onError(code: Int, msg: String?) {
                Timber.d("获取短剧分类失败:" + code + "," + msg)
            }

            override fun onSuccess(categories: List<String>?) {
                Timber.d("获取短剧分类成功:" + categories)
                // The fixed entry is added before the categories, so it is always at position 0 on
                // both sides.
                tabAdapter?.addItem("推荐")
                pagerAdapter?.addFragment(DjListFragment.newInstance("推荐"), "推荐")
                // When categories is null, only the fixed entry is shown.
                categories?.forEach { category ->
                    tabAdapter?.addItem(category)
                    // Tabs and pages are added in pairs, so the tab and page at each index always
                    // match.
                    pagerAdapter?.addFragment(DjListFragment.newInstance(category), category)
                }
            }
        })

        tabAdapter?.setOnTabListener(this)
    }

    @SingleClick
    override fun onClick(view: View) {
        if (view.id == R.id.btn_search) {
            startActivity(SearchActivity::class.java)
        }
    }

    override fun onTabSelected(view: RecyclerView?, position: Int): Boolean {
        // Returning true accepts the tab selection.
        viewPager?.currentItem = position
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the adapter and listeners stops the pager and tab strip from calling back into
        // this fragment after it is destroyed.
        viewPager?.adapter = null
        viewPager?.removeOnPageChangeListener(this)
        tabAdapter?.setOnTabListener(null)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // The pager position is passed straight to the tab strip, which relies on the one-to-one
        // order set in lazyLoad.
        tabAdapter?.setSelectedPosition(position);
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
