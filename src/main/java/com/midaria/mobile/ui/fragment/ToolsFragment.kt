/*
 * Tools home screen that shows either a login button or the user's avatar above a vertical list of
 * tool classes fetched from the server. initData fills the header from UserSession and subscribes
 * to the "upDateUserInfo" event so the header is redrawn when that event is observed. It then
 * posts GetToolsListApi and hands the returned list to ToolClassAdapter. Clicks open LoginActivity
 * from the login button or MineActivity from the avatar.
 */
package com.midaria.mobile.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.bytedance.sdk.commonsdk.biz.proguard.tq.UserSession
import com.bytedance.sdk.commonsdk.biz.proguard.vh.EventBus
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.makeramen.roundedimageview.RoundedImageView
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.TitleBarFragment
import com.midaria.mobile.http.api.GetToolsListApi
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.http.model.ToolClassDto
import com.midaria.mobile.ui.activity.LoginActivity
import com.midaria.mobile.ui.activity.MineActivity
import com.midaria.mobile.ui.adapter.ToolClassAdapter

class ToolsFragment : TitleBarFragment<AppActivity>() {

    companion object {

        fun newInstance(): ToolsFragment {
            return ToolsFragment()
        }
    }

    /**
     * Returns the opposite of the base class value, so this screen inverts whatever immersion
     * setting TitleBarFragment reports.
     */
    override fun isImmersionEnabled(): Boolean = !super.isImmersionEnabled()

    private val toolClassList: RecyclerView? by lazy { findViewById(R.id.tool_class_list) }
    private val userAvatar: RoundedImageView? by lazy { findViewById(R.id.user_avatar) }
    private val loginButton: TextView? by lazy { findViewById(R.id.btn_login) }
    /**
     * Assigned in initView only when the RecyclerView is found. loadToolClasses reads it on
     * success, so initView has to have run before that response is handled.
     */
    private lateinit var toolClassAdapter: ToolClassAdapter

    override fun getLayoutId(): Int = R.layout.fragment_local_tools


    override fun initView() {
        setOnClickListener(R.id.btn_login, R.id.user_avatar)
        toolClassList?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            toolClassAdapter = ToolClassAdapter(requireContext())
            adapter = toolClassAdapter
        }
    }

    override fun initData() {

        refreshUserInfo()
        // Re-runs the same header logic each time this event is observed, so a login or profile
        // change made elsewhere updates this screen.
        EventBus.observe("upDateUserInfo", this) {
            refreshUserInfo()
        }

        loadToolClasses()
    }

    private fun refreshUserInfo() {
        if (UserSession.loggedIn) {
            // 已登录，显示头像，隐藏登录按钮
            loginButton?.visibility = View.GONE
            userAvatar?.visibility = View.VISIBLE
            userAvatar?.let {
                // Glide is tied to this fragment. The avatar value is passed to load as it is,
                // even when userInfo is null.
                Glide.with(this)
                    .load(UserSession.userInfo?.avatar)
                    .into(it)
            }
        } else {
            // 未登录，显示登录按钮，隐藏头像
            loginButton?.visibility = View.VISIBLE
            userAvatar?.visibility = View.GONE
        }
    }

    private fun loadToolClasses() {
        EasyHttp
            .post(this)
            .api(GetToolsListApi())
            .request(object : HttpCallback<HttpData<List<ToolClassDto>>>(this) {

                override fun onSucceed(data: HttpData<List<ToolClassDto>>?) {
                    // If either the response or its list is null, the adapter is left unchanged.
                    // Otherwise the list is copied into a mutable list and passed to setData.
                    data?.data?.let {
                        toolClassAdapter.setData(it.toMutableList())
                    }
                }
            })
    }

    @SingleClick
    override fun onClick(view: View) {
        when(view.id) {
            R.id.btn_login -> {
                startActivity(LoginActivity::class.java)
            }
            R.id.user_avatar -> {
                startActivity(MineActivity::class.java)
            }
        }
    }

}
