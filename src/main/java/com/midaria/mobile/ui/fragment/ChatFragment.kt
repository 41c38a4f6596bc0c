/*
 * Shows the chat tab's conversation list, with a header that holds either a login button or the
 * user's avatar. initData sets the header from UserSession, then swaps it whenever the
 * "upDateUserInfo" event arrives. It also observes the DAO's conversation LiveData, and each
 * emission is reordered and handed to conversationAdapter. When the stored list is empty, agent
 * "1" is fetched over HTTP and inserted as a row. The fragment never adds that row to the adapter
 * itself; only the LiveData observer fills the adapter.
 */
package com.midaria.mobile.ui.fragment

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bytedance.sdk.commonsdk.biz.proguard.agent.AgentConversationEntity
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.bytedance.sdk.commonsdk.biz.proguard.nq.AppDatabase
import com.bytedance.sdk.commonsdk.biz.proguard.tq.UserSession
import com.bytedance.sdk.commonsdk.biz.proguard.vh.EventBus
import com.hjq.base.BaseAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.makeramen.roundedimageview.RoundedImageView
import com.midaria.mobile.R
import com.midaria.mobile.app.TitleBarFragment
import com.midaria.mobile.http.api.CreateAgentApi
import com.midaria.mobile.http.api.GetAgentDetailApi
import com.midaria.mobile.http.api.UserInfoApi
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.ui.activity.AiChatActivity
import com.midaria.mobile.ui.activity.HomeActivity
import com.midaria.mobile.ui.activity.LoginActivity
import com.midaria.mobile.ui.activity.MineActivity
import com.midaria.mobile.ui.adapter.ConversationAdapter
import kotlin.concurrent.thread

/**
 * 聊天模块的列表
 */
class ChatFragment : TitleBarFragment<HomeActivity>() {

    companion object {
        fun newInstance(): ChatFragment {
            return ChatFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat
    }

    /**
     * Returns the opposite of whatever the parent class reports.
     */
    override fun isImmersionEnabled(): Boolean = !super.isImmersionEnabled()

    /**
     * Each view is looked up lazily on first access and is null when the layout lacks the id, so
     * every use goes through a safe call.
     */
    private val conversationListView: RecyclerView? by lazy { findViewById(R.id.conversation_list) }
    /**
     * Assigned only in initView, and only when conversationListView is found.
     * onConversationsChanged and the item click read it, so initView must have done that first.
     */
    private lateinit var conversationAdapter: ConversationAdapter
    private val userAvatarView: RoundedImageView? by lazy { findViewById<RoundedImageView>(R.id.user_avatar) }
    private val loginButton: TextView? by lazy { findViewById<TextView>(R.id.btn_login) }


    private fun fetchConversation() {
        // On success with non-null data, one conversation row is written. On failure there is only
        // a toast, so the list stays empty until the next initData check.
        EasyHttp.post(this)
            .api(GetAgentDetailApi().apply { id = "1" })
            .request(object : OnHttpListener<HttpData<CreateAgentApi.AgentDto>> {
                override fun onSucceed(result: HttpData<CreateAgentApi.AgentDto>?) {
                    // A null result or null data skips the insert silently. Both timestamps come
                    // from separate currentTimeMillis calls, so they can differ slightly.
                    result?.data?.let { agentData ->
                        thread {
                            AppDatabase.getInstance().agentChatDao().insertConversation(
                                AgentConversationEntity(
                                    agentId = "1",
                                    avatar = agentData.avatar,
                                    name = agentData.name,
                                    agentDesc = agentData.agentDesc,
                                    createTime = System.currentTimeMillis(),
                                    updateTime = System.currentTimeMillis()
                                )
                            )
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    // The toast gets null when the exception or its message is null.
                    toast(e?.message)
                }

            })
    }

    /**
     * 更新用户信息
     */
    private fun showUserInfo(userInfoDto: UserInfoApi.UserInfoDto) {
        // 隐藏登录按钮
        loginButton?.visibility = View.GONE
        // 显示头像
        userAvatarView?.visibility = View.VISIBLE
        // The avatar load is skipped only when the view is missing; a null avatar URL is still
        // passed to Glide.
        userAvatarView?.let {
            Glide.with(this)
                .load(userInfoDto.avatar)
                .into(it)
        }
    }

    /**
     * Receives whatever payload the event carries, so any value other than a UserInfoDto, null
     * included, restores the logged-out header.
     */
    private fun updateUserInfo(data: Any?) {
        // A logout posts no user info: the login button comes back.
        if (data !is UserInfoApi.UserInfoDto) {
            loginButton?.visibility = View.VISIBLE
            userAvatarView?.visibility = View.GONE
            return
        }
        showUserInfo(data)
    }

    /**
     * 聊天列表变化时更新界面
     */
    private fun onConversationsChanged(data: List<AgentConversationEntity>?) {
        // A null list leaves the adapter untouched, while an empty list passes an empty list to
        // setData.
        data?.let {
            // 置顶的会话排在前面
            val top = it.filter { conversation -> conversation.isTop }
            // Entries where isTop is true come first and the rest follow. Each group keeps its
            // incoming order, so [a(false), b(true), c(false)] shows as b, a, c.
            val rest = it.filter { conversation -> conversation.isTop.not() }
            // setData gets a newly built mutable list, not the list the observer emitted.
            conversationAdapter.setData((top + rest).toMutableList())
        }
    }

    override fun initData() {
        // UserSession is read only here; later login or logout reaches the header only through the
        // event observed below.
        if (UserSession.loggedIn) {
            // 隐藏登录按钮
            loginButton?.visibility = View.GONE
            // 显示头像
            userAvatarView?.visibility = View.VISIBLE
            userAvatarView?.let {
                Glide.with(this)
                    .load(UserSession.userInfo?.avatar)
                    .into(it)
            }
        } else {
            loginButton?.visibility = View.VISIBLE
            userAvatarView?.visibility = View.GONE
        }

        // 监听更新用户信息的通知
        EventBus.observe("upDateUserInfo", this) { data ->
            updateUserInfo(data)
        }
        // 观察聊天列表
        AppDatabase.getInstance().agentChatDao().getConversationsLiveData()
            .observe(this) {
                // Every emission from the DAO is reordered and pushed to the adapter for as long
                // as this fragment is the active lifecycle owner.
                onConversationsChanged(it)
            }
        // 会话列表为空时请求默认会话
        thread {
            // Requests the default conversation only when getConversations() returns an empty list. Otherwise the
            // stored list is left as is.
            if (AppDatabase.getInstance().agentChatDao().getConversations().isEmpty()) {
                // Runs on the worker thread started above, and the success callback starts one
                // more thread for the insert.
                fetchConversation()
            }
        }
    }

    override fun initView() {
        // Both header views share the onClick handler below.
        setOnClickListener(R.id.btn_login, R.id.user_avatar)
        conversationListView?.let {
            it.layoutManager = LinearLayoutManager(requireContext())

            conversationAdapter = ConversationAdapter(requireContext())
            conversationAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
                override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
                    // The position indexes the adapter's pinned-first order, so the row the user
                    // tapped is the one opened.
                    val item = conversationAdapter.getItem(position)
                    AiChatActivity.start(requireActivity(), item.agentId, item.name)
                }
            })
            it.adapter = conversationAdapter
        }
    }

    @SingleClick
    override fun onClick(view: View) {
        // Any other view id does nothing.
        when (view.id) {
            R.id.btn_login -> {
                startActivity(LoginActivity::class.java)
            }
            R.id.user_avatar -> {
                startActivity(MineActivity::class.java)
            }
        }
    }
}
