/*
 * Hosts a BrowserFragment built from the url passed to start(); the activity itself only supplies
 * the layout and adds the fragment.
 */
package com.midaria.mobile.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.ui.fragment.BrowserFragment

/**
 *    desc   : 浏览器: 在 BrowserFragment 中显示网页
 */
class BrowserActivity : AppActivity() {

    companion object {
        private const val URL = "url"

        fun start(context: Context, url: String) {
            val intent = Intent(context, BrowserActivity::class.java).putExtra(URL, url)
            // A non-activity context has no task to start into, so the platform needs
            // FLAG_ACTIVITY_NEW_TASK there.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_browser

    override fun initView() {}

    override fun initData() {
        // After recreation the fragment manager has already restored the fragment, so it is added
        // only on a fresh start and a second one is never stacked; getString(URL) must be non-null
        // here, or !! throws.
        if (supportFragmentManager.findFragmentById(R.id.fl_browser_content) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_browser_content, BrowserFragment.newInstance(getString(URL)!!))
                .commit()
        }
    }
}
