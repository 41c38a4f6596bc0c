/*
 * Shows the location-information layout; initView and loadData do nothing, so the screen is
 * whatever that layout defines.
 */
package com.midaria.mobile.ui.fragment

import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment

/**
 * 获取经纬度和经确地址页面
 *
 */
class LocationInfoFragment : AppFragment<AppActivity>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_acquisition_of_location_information
    }

    override fun initView() {

    }

    override fun loadData() {

    }
}
