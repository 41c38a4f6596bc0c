/*
 * Shows CopyFragment in the window's content area.
 */
package com.midaria.mobile.ui.activity

import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.ui.fragment.CopyFragment

/**
 *    desc   : CopyFragment 的宿主
 */
class CopyActivity : AppActivity() {

    override fun getLayoutId(): Int = 0

    override fun initView() {
        // Adds the fragment only when the content area holds none, so recreation does not stack a
        // second copy.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, CopyFragment.newInstance()).commit()
        }
    }

    override fun initData() {}
}
