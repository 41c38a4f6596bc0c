/*
 * Shows the signed-in user's name and avatar from UserSession and offers About and logout.
 * initData reads the session once, so later changes appear only when the data is loaded again.
 * Logout clears the session and finishes the hosting activity.
 */
package com.midaria.mobile.ui.fragment

import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bytedance.sdk.commonsdk.biz.proguard.tq.UserSession
import com.makeramen.roundedimageview.RoundedImageView
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.ui.activity.AboutActivity

/**
 *    desc   : 我的: 当前用户、关于与退出登录
 */
class MeFragment : AppFragment<AppActivity>() {

    companion object {

        fun newInstance(): MeFragment {
            return MeFragment()
        }
    }

    /**
     * Both views are lazy and nullable, so a layout without them skips the writes in initData.
     */
    private val avatarView: RoundedImageView? by lazy { findViewById(R.id.user_avatar) }
    private val nameView: TextView? by lazy { findViewById(R.id.tv_user_name) }

    override fun getLayoutId(): Int = R.layout.fragment_me

    override fun initView() {
        setOnClickListener(R.id.btn_about, R.id.btn_logout)
    }

    override fun initData() {
        val userInfo = UserSession.userInfo
        // Uses the nickname when present, otherwise the phone number. When both are null, the text
        // is cleared.
        nameView?.text = userInfo?.nickName ?: userInfo?.phone
        avatarView?.let { Glide.with(this).load(userInfo?.avatar).into(it) }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_about -> startActivity(AboutActivity::class.java)
            R.id.btn_logout -> {
                UserSession.clear()
                // The activity may already be gone, in which case only the session is cleared.
                getAttachActivity()?.finish()
            }
        }
    }
}
