/*
 * Embeds the story home widget built by NovSdk as a child fragment in fl_container.
 */
package com.midaria.mobile.ui.fragment

import com.bytedance.sdk.nov.api.NovSdk
import com.bytedance.sdk.nov.api.params.NovReaderConfig
import com.bytedance.sdk.nov.api.params.NovWidgetHomeParams
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment

class ShortStoriesFragment : AppFragment<AppActivity>() {

    override fun initView() {
        // Either factory() or the created widget may be null; in that case no fragment is attached
        // and fl_container stays empty.
        val widget = NovSdk.factory()?.createStoryHome(
            NovWidgetHomeParams(
                NovReaderConfig()
            )
        )
        val fragment = widget?.fragment
        if (fragment != null) {
            // The child fragment manager ties the embedded page to this fragment's lifecycle, and
            // replace drops whatever fl_container held before.
            childFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_short_stories
    }

    override fun initData() {

    }
}
