/*
 * Shows two child pages under tabs, one for synthesized videos and one for the user's own clones.
 * A TabLayout is linked to a ViewPager whose adapter is built on childFragmentManager. Both views
 * are looked up lazily on first access, so they stay null if the layout lacks those ids.
 */
package com.midaria.mobile.ui.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.ui.adapter.BaseFragmentAdapter

/**
 *    desc   : 人体克隆
 */
class HumanCloneFragment : AppFragment<AppActivity>() {

    private val tabLayout: TabLayout? by lazy { findViewById(R.id.tab_layout) }

    private val viewPager: ViewPager? by lazy { findViewById(R.id.view_pager) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_human_clone
    }

    override fun initView() {
        // 初始化页面
        initTabs()

    }

    private fun initTabs() {

        val fragments = mutableListOf<Fragment>()
        fragments.add(SynthesizedVideoFragment.newInstance())
        fragments.add(MyHumanCloneFragment.newInstance())

        // Titles pair with the fragments list by index, so both lists must keep the same order and
        // length.
        val tabs = listOf("合成视频", "我的克隆人")

        // Linking the tabs before the adapter is set lets the TabLayout build its tabs from the
        // adapter's titles once it is attached.
        tabLayout?.setupWithViewPager(viewPager)
        viewPager?.adapter = BaseFragmentAdapter(childFragmentManager, fragments, tabs)

    }

    override fun initData() {

    }

}
