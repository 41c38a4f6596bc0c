/*
 * Hosts the home screen, where five top-level fragments sit in a ViewPager and a TabLayout bound
 * to it switches between them. initView builds the fragment list and a matching title list, hands
 * both to the adapter, and then links the tabs. The pager must have its adapter before
 * setupWithViewPager runs.
 */
package com.midaria.mobile.ui.activity

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.ui.adapter.BaseFragmentAdapter
import com.midaria.mobile.ui.fragment.AgentsFragment
import com.midaria.mobile.ui.fragment.ChatFragment
import com.midaria.mobile.ui.fragment.FindFragment
import com.midaria.mobile.ui.fragment.ShortVideoFragment
import com.midaria.mobile.ui.fragment.ToolsFragment

/**
 *    desc   : 首页: 底部标签切换各主页面
 */
class HomeActivity : AppActivity() {

    private val viewPager: ViewPager? by lazy { findViewById(R.id.vp_home_pager) }
    private val tabLayout: TabLayout? by lazy { findViewById(R.id.tl_home_tabs) }

    override fun getLayoutId(): Int = R.layout.activity_home

    override fun initView() {
        val fragments = arrayListOf<Fragment>(ToolsFragment.newInstance(), AgentsFragment.newInstance(), ChatFragment.newInstance(),
            ShortVideoFragment.createFragment(), FindFragment.newInstance())
        // Titles pair with fragments by index, so both lists must keep the same order and length.
        val titles = arrayListOf("工具", "智能体", "聊天", "短视频", "发现")
        viewPager?.adapter = BaseFragmentAdapter(supportFragmentManager, fragments, titles)
        // A limit equal to the page count (five) keeps every page's fragment alive once it is
        // created, so switching tabs does not rebuild any of them.
        viewPager?.offscreenPageLimit = fragments.size
        // This must follow the adapter assignment, because TabLayout builds one tab per adapter
        // page, labelled with that page's title.
        tabLayout?.setupWithViewPager(viewPager)
    }

    override fun initData() {}
}
