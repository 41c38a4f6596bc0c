/*
 * Supplies the fragment_route_lookup layout to the base fragment; its data and view setup steps do
 * nothing.
 */
package com.midaria.mobile.ui.fragment

import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment

class RouteLookupFragment : AppFragment<AppActivity>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_route_lookup
    }

    override fun initData() {
    }

    override fun initView() {
    }
}
