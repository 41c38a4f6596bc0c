/*
 * Demo screen under HomeActivity with image transforms, a switch and a countdown button. initData
 * loads one drawable into two image views with Glide, one cropped to a circle and one given
 * rounded corners. initListeners routes taps on the countdown view to this fragment's onClick, and
 * switch changes to onCheckedChanged. Tapping the countdown shows a hint and then starts it, and
 * toggling the switch toasts the new state.
 */
package com.midaria.mobile.ui.fragment

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.hjq.widget.view.CountdownView
import com.hjq.widget.view.SwitchButton
import com.midaria.mobile.R
import com.midaria.mobile.app.TitleBarFragment
import com.midaria.mobile.ui.activity.HomeActivity

class FindFragment : TitleBarFragment<HomeActivity>(), SwitchButton.OnCheckedChangeListener {

    private val circleView: ImageView? by lazy {
        findViewById(R.id.iv_find_circle)
    }
    private val cornerView: ImageView? by lazy {
        findViewById(R.id.iv_find_corner)
    }
    private val switchButton: SwitchButton? by lazy {
        findViewById(R.id.sb_find_switch)
    }
    private val countdownView: CountdownView? by lazy {
        findViewById(R.id.cv_find_countdown)
    }

    companion object {
        fun newInstance(): FindFragment {
            return FindFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.find_fragment
    }

    /**
     * Returns the opposite of the base class's value, so this screen always takes the inverse of
     * TitleBarFragment's immersion choice.
     */
    override fun isImmersionEnabled(): Boolean {
        return !super.isImmersionEnabled()
    }

    override fun initData() {
        // 加载同一张背景图，分别应用两组变换
        circleView?.let {
            // MultiTransformation applies its arguments in order, so the image is center-cropped
            // to fill the view before it is cut to a circle.
            Glide.with(this)
                .load(R.drawable.update_app_top_bg)
                .transform(MultiTransformation(
                    CenterCrop(),
                    CircleCrop()))
                .into(it);
        }
        cornerView?.let {
            // getDimension gives pixels as a float and toInt() truncates it, so 27.5 px becomes a
            // 27 px corner radius.
            Glide.with(this)
                .load(R.drawable.update_app_top_bg)
                .transform(MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(resources.getDimension(R.dimen.dp_10)
                        .toInt())))
                .into(it);
        }
    }

    override fun initListeners() {
        setOnClickListener(countdownView)
        // Registers this fragment as the switch callback, so every checked change reaches onCheckedChanged.
        switchButton?.setOnCheckedChangeListener(this)
    }

    @SingleClick
    override fun onClick(v: View) {
        if (v == countdownView) {
            // Shows the code-sent hint before calling start() on the countdown view.
            toast(R.string.common_code_send_hint)
            countdownView?.start()
        }
    }

    override fun onCheckedChanged(button: SwitchButton, checked: Boolean) {
        // Toasts the literal text "true" or "false".
        toast(checked.toString())
    }
}
