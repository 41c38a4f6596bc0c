package com.midaria.mobile.ui.fragment

import android.view.View
import android.widget.ImageView
import com.bytedance.sdk.commonsdk.biz.proguard.aop.SingleClick
import com.bytedance.sdk.commonsdk.biz.proguard.c6.l
import com.bytedance.sdk.commonsdk.biz.proguard.c6.n
import com.bytedance.sdk.commonsdk.biz.proguard.c6.z
import com.bytedance.sdk.commonsdk.biz.proguard.r5.c
import com.bytedance.sdk.commonsdk.biz.proguard.requests.a
import com.hjq.widget.view.CountdownView
import com.hjq.widget.view.SwitchButton
import com.midaria.mobile.R
import com.midaria.mobile.app.TitleBarFragment
import com.midaria.mobile.ui.activity.HomeActivity

class FindFragment : TitleBarFragment<HomeActivity>(), SwitchButton.b {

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

    override fun isImmersionEnabled(): Boolean {
        // Returns the opposite of the base class's immersion setting.
        return !super.isImmersionEnabled()
    }

    override fun initData() {
        // 加载同一张背景图，分别应用两组变换
        circleView?.let {
            a.l(this)
                .p(R.drawable.update_app_top_bg)
                .K0(c(
                    l(),
                    n()))
                .k1(it);
        }
        // Uses the same drawable as circleView. The second transform takes dp_10 in pixels,
        // truncated by toInt, e.g. 27.5 becomes 27.
        cornerView?.let {
            a.l(this)
                .p(R.drawable.update_app_top_bg)
                .K0(c(
                    l(),
                    z(resources.getDimension(R.dimen.dp_10)
                        .toInt())))
                .k1(it);
        }
    }

    override fun initListeners() {
        // onClick compares the clicked view with countdownView by identity, so this is the only
        // handled view.
        setOnViewClickListener(countdownView)
        // Registers this fragment as the switch callback, so every checked change reaches M.
        switchButton?.i(this)
    }

    @SingleClick
    override fun onClick(v: View) {
        if (v == countdownView) {
            // Shows the code-sent hint before calling b() on the countdown view.
            toastResource(R.string.common_code_send_hint)
            countdownView?.b()
        }
    }

    override fun M(button: SwitchButton, checked: Boolean) {
        showValue(checked)
    }
}
