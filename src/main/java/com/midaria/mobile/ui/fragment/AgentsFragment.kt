/*
 * Shows agent lists as tabs: a RecyclerView tab strip above a ViewPager of AgentsListFragment
 * pages. The two are kept in step only by index, so page n and tab n must always be added together
 * and in the same order. Two fixed tabs are added first, then one tab per category returned by
 * GetAgentClassApi. A tab click moves the pager, and a page change moves the tab highlight. The
 * create button sends logged-out users to login, and otherwise offers manual or AI creation in a
 * menu.
 */
package com.midaria.mobile.ui.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.bytedance.sdk.commonsdk.biz.proguard.tq.UserSession
import com.hjq.base.BaseDialog
import com.hjq.base.FragmentPagerAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hjq.widget.layout.NestedViewPager
import com.midaria.mobile.R
import com.midaria.mobile.app.TitleBarFragment
import com.midaria.mobile.http.api.GetAgentClassApi
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.ui.activity.CreateAgentActivity
import com.midaria.mobile.ui.activity.HomeActivity
import com.midaria.mobile.ui.activity.LoginActivity
import com.midaria.mobile.ui.activity.OneStepCreateAgentActivity
import com.midaria.mobile.ui.adapter.TabAdapter
import com.midaria.mobile.ui.dialog.MenuDialog

/**
 * 智能体页面
 */
class AgentsFragment : TitleBarFragment<HomeActivity>(), ViewPager.OnPageChangeListener, TabAdapter.OnTabListener {

    companion object {
        fun newInstance(): AgentsFragment {
            return AgentsFragment()
        }
    }

    private val classListView by lazy { findViewById<RecyclerView>(R.id.class_list) }
    private val pagerView by lazy { findViewById<NestedViewPager>(R.id.vp_pager) }
    /**
     * Both adapters are created in initView, and loadAgentTabs dereferences pagerAdapter with !!,
     * so initData must run after initView.
     */
    private var tabAdapter: TabAdapter? = null
    private var pagerAdapter: FragmentPagerAdapter<Fragment>? = null

    override fun getLayoutId() = R.layout.fragment_agents

    override fun initView() {

        setOnClickListener(R.id.btn_create_agent)

        // The adapter is attached while empty; later addFragment calls grow it in place.
        pagerAdapter = FragmentPagerAdapter<Fragment>(this)
        pagerView?.adapter = pagerAdapter
        // Page changes are reported to onPageSelected below.
        pagerView?.addOnPageChangeListener(this)

        // getAttachActivity()!! throws if the fragment is not attached at this point.
        tabAdapter = TabAdapter(getAttachActivity()!!, 2, false)

        classListView?.adapter = tabAdapter
        tabAdapter?.setOnTabListener(this)

    }

    override fun initData() {
        loadAgentTabs()
    }

    /**
     * 加载智能体分类
     */
    private fun loadAgentTabs() {
        // These fixed pages take positions 0 and 1, so server categories start at position 2.
        pagerAdapter!!.addFragment(AgentsListFragment.newInstance(2),"推荐")
        tabAdapter?.addItem("推荐")

        pagerAdapter!!.addFragment(AgentsListFragment.newInstance(1),"最新")
        tabAdapter?.addItem("最新")


        EasyHttp.post(this)
            .api(GetAgentClassApi())
            .request(object : HttpCallback<HttpData<ArrayList<GetAgentClassApi.AgentClassDto>>>(this) {
                override fun onSucceed(data: HttpData<ArrayList<GetAgentClassApi.AgentClassDto>>?) {

                    // Null data or a null list adds nothing, and neither does an empty list. Each
                    // category becomes a page built with 0 and its id. For example, three
                    // categories give five tabs, with the third category at position 4.
                    data?.data?.let {
                        for (item in it) {
                            pagerAdapter!!.addFragment(
                                AgentsListFragment.newInstance(
                                    0,
                                    item.id
                                ),
                                item.title
                            )
                            // The tab is added right after its page, which keeps tab and page
                            // indices equal.
                            tabAdapter?.addItem(item.title)
                        }

                    }
                }
            })
    }

    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_create_agent -> {
                // Login is checked before the menu is shown, so logged-out users never see the
                // creation choices.
                if (!UserSession.loggedIn) {
                    startActivity(LoginActivity::class.java)
                } else {
                    MenuDialog.Builder(requireContext())
                        .setList("手动创建","AI创建")
                        .setListener(object : MenuDialog.OnListener<String> {
                            override fun onSelected(
                                dialog: BaseDialog?, position: Int, data: String) {

                                // The match is on the label text, not the position; any label
                                // other than the manual one opens one-step creation, so labels
                                // changed in setList must also change here.
                                when (data) {
                                    "手动创建" -> {
                                        startActivity(CreateAgentActivity::class.java)
                                    }
                                    else -> {
                                        startActivity(OneStepCreateAgentActivity::class.java)
                                    }
                                }
                            }
                        }).show()
                }
            }
            else -> {

            }
        }
    }

    override fun isImmersionEnabled(): Boolean {
        // Inverts the base class's immersion setting for this screen.
        return !super.isImmersionEnabled()
    }

    override fun onPageSelected(position: Int) {
        // Keeps the tab highlight in step when the user swipes between pages.
        tabAdapter?.setSelectedPosition(position)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onTabSelected(recyclerView: RecyclerView?, position: Int): Boolean {
        // A tab click moves the pager to the same index; the pager's page-change callback then
        // updates the highlight.
        pagerView?.currentItem = position
        return true
    }

}
