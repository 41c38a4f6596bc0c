/*
 * Embeds a drama feed widget, built by the DJXSdk factory, in the fl_container view. initView
 * first builds a detail config with an unlock mode and listeners. It then builds draw parameters
 * with fixed content and channel types, visibility flags and listeners. Taps on the drama entry
 * open DjPlayActivity with the drama id and episode index. The widget's fragment goes in through
 * childFragmentManager, so it is tied to this fragment, and lazyLoad does nothing. The switch
 * callback only shows the checked state as a toast.
 */
package com.hjq.demo.ui.fragment

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.hjq.demo.R
import com.midaria.mobile.app.TitleBarFragment
import com.hjq.demo.drama.listener.DramaAdListener
import com.hjq.demo.drama.listener.DramaListener
import com.bytedance.sdk.commonsdk.biz.proguard.support.UnlockListenerWrapper as DramaUnlockListener
import com.hjq.demo.drama.listener.DrawListener
import com.hjq.demo.ui.activity.DjPlayActivity
import com.midaria.mobile.ui.activity.HomeActivity
import com.hjq.widget.view.SwitchButton

/**
 *    desc   : 发现页
 */
class FindFragment : TitleBarFragment<HomeActivity>(), SwitchButton.OnCheckedChangeListener {

    companion object {

        fun createInstance(): FindFragment {
            return FindFragment()
        }
    }

    private var isLoaded = false
    private var isVisibleToUser = false
    private var isDataLoaded = false
    private var startPosition = -1
    private var endPosition = -1
    private var cachedPosition = -1
    private var currentPosition = -1

    override fun isTitleBarHidden(): Boolean {
        // The result is the opposite of the base class answer.
        return !super.isTitleBarHidden()
    }
    override fun getLayoutId(): Int {
        return R.layout.find_fragment
    }

    // 短剧流只有短剧内容与一个推荐频道, 显示短剧信息和看全集入口
    private val mDrawContentType = 1
    private val mDrawChannelType = 1
    private val mIsHideDramaInfo = false
    private val mIsHideDramaEnter = false

    var initialPage = 1
    var columnCount = 3
    override fun initView() {
        val builder = DJXDramaDetailConfig.obtain(
            DJXDramaUnlockAdMode.MODE_COMMON,
            5, DramaUnlockListener(2, null)
        )
        // The drama listener and the ad listener are each created with null.
        builder.listener(DramaListener(null))//短剧监听
        builder.adListener(DramaAdListener(null))//广告监听
        val iDJXWidget = DJXSdk.factory().createDraw(
            DJXWidgetDrawParams.obtain().apply {
                adOffset(0)
                drawContentType(mDrawContentType)
                drawChannelType(mDrawChannelType)
                // mDrawChannelType is 1, so this passes true and the channel name is hidden.
                hideChannelName(mDrawChannelType == 1)
                hideDramaInfo(mIsHideDramaInfo)
                hideDramaEnter(mIsHideDramaEnter)
                // Passing false keeps the close control visible; no handler is given.
                hideClose(false, null)
                listener(DrawListener(null))
                adListener(DramaAdListener(null))
                // The position argument is ignored; only the drama's id and index are used to
                // start playback.
                setEnterDelegate { context, dramaModel, position ->
                    // dramaModel 为短剧信息，包含短剧id与短剧第几集
                    DjPlayActivity.start(requireContext(), dramaModel.id, dramaModel.index)
                }
            }
        )

        // Using replace instead of add means a second call swaps out the widget rather than
        // stacking another one in the container.
        childFragmentManager.beginTransaction().replace(R.id.fl_container, iDJXWidget.fragment).commit()
    }

    override fun lazyLoad() {
    }


    override fun onCheckedChanged(button: SwitchButton, checked: Boolean) {
        // The toast shows "true" or "false".
        toast(checked.toString())
    }
}
