/*
 * Shows two child fragments as pages with a tab strip above them. initView builds the pages and
 * their titles, links the TabLayout to the ViewPager and then installs the adapter; initData does
 * nothing.
 */
package com.midaria.mobile.ui.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.ui.adapter.BaseFragmentAdapter

class AppAnalysisFragment : AppFragment<AppActivity>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_app_analysis
    }

    override fun initView() {
        val tabTitles = listOf("已安装", "系统应用")
        // Pages pair with titles by index, so both lists must keep the same order and length.
        val fragments = mutableListOf<Fragment>()
        fragments.add(UserAppAnalysisFragment())
        fragments.add(SystemAppAnalysisFragment())
        tabLayoutList?.setupWithViewPager(vp)
        vp?.adapter = BaseFragmentAdapter(childFragmentManager, fragments, tabTitles)
    }

    override fun initData() {

    }

    private val tabLayoutList: TabLayout? by lazy {
        findViewById(R.id.tab_list)
    }

    private val vp: ViewPager? by lazy {
        findViewById(R.id.vp)
    }


}
