/*
 * Hosts a MeFragment in the fl_content container and wraps the lifecycle callbacks with
 * page-tracing calls. Each begin/end pair surrounds the super call, so the traced span covers the
 * framework's own work for that callback.
 */
package com.midaria.mobile.ui.activity

import android.os.Bundle
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.ui.fragment.MeFragment

class MineActivity : AppActivity() {
    override fun initView() {
        // replace rather than add, so running initView again still leaves a single fragment in the
        // container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, MeFragment.newInstance())
            .commit()
    }

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mine
    }

    public override fun onCreate(bundle: Bundle?) {
        // The page trace runs before the begin/end pair, so it marks the start of the whole
        // creation step.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(bundle)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    public override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    public override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    public override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        // Resume is the one page trace that runs after super and passes false; the other page
        // traces run before super and pass true.
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    public override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    public override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }
}
