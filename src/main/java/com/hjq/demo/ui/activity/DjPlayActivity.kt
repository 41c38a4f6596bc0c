/*
 * Plays a drama from a given episode. start packs the drama id and episode into the intent.
 * initView builds the drama-detail config with logging listeners that have no delegates, then
 * places the SDK's detail fragment in fl_container.
 */
package com.hjq.demo.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.bytedance.sdk.commonsdk.biz.proguard.support.UnlockListenerWrapper
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.hjq.demo.R
import com.hjq.demo.drama.listener.DramaAdListener
import com.hjq.demo.drama.listener.DramaListener
import com.midaria.mobile.app.AppActivity

/**
 *    desc   : 短剧播放: 由短剧详情组件从传入的集数开始播放, 前 5 集免费, 之后看广告每次解锁 2 集
 */
class DjPlayActivity : AppActivity() {

    companion object {
        private const val DRAMA_ID = "drama_id"
        private const val INDEX = "index"

        fun start(context: Context, id: Long, index: Int) {
            val intent = Intent(context, DjPlayActivity::class.java)
            intent.putExtra(DRAMA_ID, id)
            intent.putExtra(INDEX, index)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.dj_play_activity

    override fun initView() {
        val config = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON, 5, UnlockListenerWrapper(2, null))
            .listener(DramaListener(null))
            .adListener(DramaAdListener(null))
        // A missing drama id reads as 0, and a missing episode as 1.
        val params = DJXWidgetDramaDetailParams.obtain(intent.getLongExtra(DRAMA_ID, 0), intent.getIntExtra(INDEX, 1), config)
        // replace swaps out whatever fragment is already in fl_container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, DJXSdk.factory().createDramaDetail(params).fragment).commit()
    }

    override fun initData() {}
}
