/*
 * Puts two child fragments into a ViewPager with a linked TabLayout. setupTabs pairs each fragment
 * with the title at the same index and gives both lists to an adapter on the child
 * FragmentManager; initData is empty.
 */
package com.midaria.mobile.ui.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.ui.adapter.BaseFragmentAdapter as MainFragmentAdapter

/**
 * 音频克隆
 */
class AudioCloneFragment : AppFragment<AppActivity>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_audio_clone
    }

    override fun initView() {
        setupTabs()
    }

    private val tabLayout: TabLayout? by lazy { findViewById(R.id.tab_layout) }
    private val viewPager: ViewPager? by lazy { findViewById(R.id.view_pager) }

    private fun setupTabs() {
        val fragments = listOf<Fragment>(
            SynthesizedAudioFragment.newInstance(),
            MyVoiceFragment.newInstance()
        )
        val titles = listOf("合成音频", "我的音色")
        // The tabs are linked before the adapter exists and are filled once it is set below.
        tabLayout?.setupWithViewPager(viewPager)
        viewPager?.adapter = MainFragmentAdapter(childFragmentManager, fragments, titles)
    }

    override fun initData() {
    }
}
