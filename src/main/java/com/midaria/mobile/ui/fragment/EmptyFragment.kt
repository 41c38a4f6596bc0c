/*
 * Shows only the empty state. getStatusLayout hands the status_layout view to StatusAction, and
 * initView calls showEmpty, which works on that layout. Because the lookup is lazy, the layout is
 * found the first time it is used.
 */
package com.midaria.mobile.ui.fragment

import com.bytedance.sdk.commonsdk.biz.proguard.action.StatusAction
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.widget.StatusLayout

class EmptyFragment : AppFragment<AppActivity>(), StatusAction {

    private val statusLayoutView by lazy {
        findViewById<StatusLayout>(R.id.status_layout)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_empty
    }

    override fun getStatusLayout(): StatusLayout? {
        return statusLayoutView
    }

    override fun initView() {
        showEmpty()
    }

    override fun initData() {

    }
}
