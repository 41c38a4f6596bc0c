/*
 * Empty placeholder hosted by CopyActivity. It only inflates copy_fragment, and newInstance
 * creates it with no arguments, so it loads no data and sets up no listeners.
 */
package com.midaria.mobile.ui.fragment

import com.midaria.mobile.R
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.ui.activity.CopyActivity

class CopyFragment : AppFragment<CopyActivity>() {
    companion object Companion {

        fun newInstance(): CopyFragment {
            return CopyFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.copy_fragment
    }

    override fun initData() {
    }

    override fun initListeners() {
    }

}
