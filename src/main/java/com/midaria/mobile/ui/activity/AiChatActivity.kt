/*
 * Runs a chat with one agent, whose id comes from the launching intent. Startup fetches the
 * agent's details, adds an info card with its suggested questions, and finds or creates a local
 * conversation row for that agent on a worker thread. Each question goes into the list, is stored
 * locally and remotely, and is posted to the chat API along with the agent's name, description and
 * setting; the reply is added and stored the same way. The replyFinished flag lets only one chat
 * request run at a time. A TextToSpeech engine created in initView reads messages aloud and is
 * shut down in onDestroy.
 */
package com.midaria.mobile.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.bytedance.sdk.commonsdk.biz.proguard.agent.AgentChatMessageEntity
import com.bytedance.sdk.commonsdk.biz.proguard.agent.AgentConversationEntity
import com.bytedance.sdk.commonsdk.biz.proguard.lq.Log
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.bytedance.sdk.commonsdk.biz.proguard.nq.AppDatabase
import com.bytedance.sdk.commonsdk.biz.proguard.tq.UserSession
import com.bytedance.sdk.commonsdk.biz.proguard.util.Logger
import com.efs.sdk.launch.LaunchManager
import com.hjq.base.BaseDialog
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.umeng.pagesdk.PageManger
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.http.api.AddAiChatMessageApi
import com.midaria.mobile.http.api.AiChatApi
import com.midaria.mobile.http.api.CreateAgentApi
import com.midaria.mobile.http.api.GetAgentDetailApi
import com.midaria.mobile.http.api.UpdateAgentHotValueApi
import com.midaria.mobile.http.model.AiInfoDto
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.http.model.MessageDto
import com.midaria.mobile.http.model.ROLE_TYPE
import com.midaria.mobile.ui.adapter.ChatMsgAdapter
import com.midaria.mobile.ui.dialog.MessageDialog
import com.midaria.mobile.ui.dialog.ShareDialog
import io.noties.markwon.Markwon
import java.util.Locale
import kotlin.concurrent.thread
import okhttp3.Call

/**
 * The activity acts as its own adapter action listener and TTS init listener, so message buttons
 * land in the on* overrides below and engine startup lands in onInit.
 */
class AiChatActivity : AppActivity(), ChatMsgAdapter.OnMessageActionListener, TextToSpeech.OnInitListener {

    private lateinit var chatMsgAdapter: ChatMsgAdapter

    // 当前提问次数
    private var questionCount = 0

    // 数字人信息
    private var agentDto: CreateAgentApi.AgentDto? = null
    /**
     * Holds the conversation id that loadAgentDetail sets on its worker thread: either the id
     * returned by insertConversation or the id of the existing row. saveMessage writes it as a
     * string into each message's conversationId.
     */
    private var localId: Long? = null


    private var tts: TextToSpeech? = null
    // Set once the engine is up in Chinese with the progress listener that hides the loading dialog.
    private var ttsReady = false
    private var markwon: Markwon? = null
    /**
     * Each view is looked up on first access and then cached by lazy, so later calls skip
     * findViewById.
     */
    private val recyclerViewLazy = lazy {
        findViewById<RecyclerView>(R.id.msgRecyclerView)
    }

    private val inputViewLazy = lazy {
        findViewById<EditText>(R.id.input_view)
    }

    companion object {
        const val EXTRA_AGENT_ID: String = "agentId"
        const val EXTRA_NAME: String = "name"

        /**
         * Without a session the caller is sent to login and no chat opens. NEW_TASK is added for
         * non-Activity contexts because Android requires it when starting an activity outside an
         * activity task.
         */
        @Log
        fun start(context: Context, agentId: String, name: String? = null) {
            if (!UserSession.loggedIn) {
                LoginActivity.start(context, null, null)
                return
            }
            val intent = Intent(context, AiChatActivity::class.java)
            intent.putExtra(EXTRA_AGENT_ID, agentId)
            intent.putExtra(EXTRA_NAME, name)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }


    /**
     * This list is given to the adapter in initView as its initial data; new items then go through
     * chatMsgAdapter.addItem.
     */
    private var messages = ArrayList<MessageDto>()



    override fun getLayoutId(): Int {
        return R.layout.activity_ai_chat
    }

    /**
     * These are two independent requests. The detail load fills agentDto and the conversation id,
     * and the hot-value update ignores its response.
     */
    override fun initData() {
        loadAgentDetail()
        updateHotValue()

    }

    override fun initView() {
        setOnClickListener(R.id.btn_send,R.id.btn_feed_back)
        setTitle(getString(EXTRA_NAME))

        markwon = Markwon.builder(this).build()
        getRecyclerView()?.apply {
            layoutManager = LinearLayoutManager(this@AiChatActivity)
            chatMsgAdapter = ChatMsgAdapter(this@AiChatActivity)
            chatMsgAdapter.setOnMessageActionListener(this@AiChatActivity)
            chatMsgAdapter.markwon = markwon
            chatMsgAdapter.setData(messages)
            adapter = chatMsgAdapter
        }
        // Engine setup is asynchronous: speech only becomes usable once onInit has run with
        // SUCCESS.
        initTts()
    }

    override fun onQuestionClick(question: String, position: Int) {
        sendMessage(question)
    }

    override fun onCopy(content: String?, position: Int) {
        ClipboardUtils.copyText(content)
        toast("复制成功")
    }

    override fun onSpeech(content: String?, position: Int) {
        content?.apply {
            speak(this)
        }
        // Only the progress listener hides the loading dialog, so it is shown only with text to
        // speak and the listener in place.
        if (content != null && ttsReady) showDialog()
    }

    override fun onShare(content: String?, position: Int) {
        ShareDialog.Builder(this).setShareText(content).show()
    }

    override fun onReCreate(position: Int) {
        // 重新发送上一条消息
        chatMsgAdapter?.apply {
            // This resends the content of the item just above the tapped one, which is the
            // question before that reply. For example, tapping regenerate on position 4 resends
            // the text of item 3.
            getItem(position - 1).content?.let { sendMessage(it) }
        }
    }

    /**
     * Cleared just before the chat request and set back only in onEnd, which runs after success or
     * failure, so a failed reply still reopens sending.
     */
    private var replyFinished = true
    private fun sendMessage(content: String) {
        Logger.debug("发送的内容：$content")
        if (!replyFinished) {
            toast("Ai回复未结束，请稍后")
            return
        }
        questionCount++
        val name = agentDto?.name ?: ""
        val agentDesc = agentDto?.agentDesc ?: ""
        val agentSetting = agentDto?.agentSetting ?: ""
        // 显示用户的消息, 请 AI 按智能体的名称、描述与设定回复
        chatMsgAdapter.addItem(MessageDto(ROLE_TYPE.USER.value, content))
        // Scrolls to the last index: with 3 items it scrolls to position 2.
        getRecyclerView()?.scrollToPosition(chatMsgAdapter.itemCount - 1)
        // The user's message is stored before the request is sent, so it stays stored even when
        // the request fails.
        saveMessage(content, ROLE_TYPE.USER.value)
        replyFinished = false
        EasyHttp.post(this)
            .api(AiChatApi().apply {
                this.agentId = getString(EXTRA_AGENT_ID)
                this.name = name
                this.agentDesc = agentDesc
                this.agentSetting = agentSetting
                this.content = content
            })
            .request(object : OnHttpListener<HttpData<String>> {
                override fun onSucceed(result: HttpData<String>?) {
                    // A missing body adds no reply bubble; replyFinished is still restored by
                    // onEnd.
                    val reply = result?.data ?: return
                    chatMsgAdapter.addItem(MessageDto(ROLE_TYPE.ASSISTANT.value, reply))
                    getRecyclerView()?.scrollToPosition(chatMsgAdapter.itemCount - 1)
                    saveMessage(reply, ROLE_TYPE.ASSISTANT.value)
                }

                override fun onFail(e: Exception?) {
                    toast(e?.message)
                }

                override fun onEnd(call: Call) {
                    replyFinished = true
                }
            })
    }

    /**
     * [messageContent] 保存的消息内容
     * [role] 角色
     */
    private fun saveMessage(messageContent: String, role: String) {

        // The database insert runs on a new thread so disk work stays off the UI thread; create
        // and update times are both set to now.
        thread {
            val dao = AppDatabase.getInstance().agentChatDao()
            dao.insertMessage(
                    AgentChatMessageEntity(
                            conversationId = "$localId",
                            agentId = "${getString(EXTRA_AGENT_ID)}",
                            userId = UserSession.userInfo?.userId,
                            messageContent = messageContent,
                            role = role,
                            updateTime = System.currentTimeMillis(),
                            createTime = System.currentTimeMillis())
            )
        };
        // 请求云端保存消息
        val httpClient = EasyHttp.post(this)
        val api = AddAiChatMessageApi()
        api.agentId = getString(EXTRA_AGENT_ID)
        api.messageContent = messageContent
        api.role = role
        // A null listener makes this fire-and-forget: neither the result nor a failure is
        // reported.
        httpClient.api(api).request(null)
    }
    // 加载agent信息
    private fun loadAgentDetail() {
        val httpClient = EasyHttp.post(this)
        val api = GetAgentDetailApi()
        api.id = getString(EXTRA_AGENT_ID)
        httpClient.api(api).request(object : OnHttpListener<HttpData<CreateAgentApi.AgentDto>?> {
            override fun onSucceed(result: HttpData<CreateAgentApi.AgentDto>?) {
                result?.data?.apply {
                    agentDto = this
                    var questionList = arrayListOf<String>()
                    if (this.questionList.isEmpty()) {
                        questionList.addAll(arrayListOf())
                    } else {
                        // Suggested questions are stored as one newline-separated string, for
                        // example "a\nb" becomes ["a", "b"]. The empty check keeps an empty string
                        // from becoming a list holding one blank question.
                        questionList = ArrayList(this.questionList.split("\n"))
                    }

                    // 增加agent信息的提示框
                    chatMsgAdapter?.addItem(MessageDto(ROLE_TYPE.AI_INFO.value,
                            expandInfo = AiInfoDto(this.name,this.agentDesc, questionList)))
                    // Looks up the agent's conversation by agent id. If there is none, a new row
                    // is inserted and its id is kept. Otherwise the existing row's name, avatar,
                    // description and update time are refreshed.
                    thread {
                        val dao = AppDatabase.getInstance().agentChatDao()
                        val conversation = dao.getConversationByAgentId("${getString(EXTRA_AGENT_ID)}")
                        // 是新聊天
                        if (conversation == null) {
                            // A new row takes its name from the intent extra, while an existing
                            // row is renamed from the fetched agent name.
                            localId = dao.insertConversation(AgentConversationEntity(
                                    agentId = "${getString(EXTRA_AGENT_ID)}",
                                    name = getString(EXTRA_NAME),
                                    avatar = this.avatar,
                                    agentDesc = this.agentDesc,
                                    createTime = System.currentTimeMillis(),
                                    updateTime = System.currentTimeMillis(),
                                )
                            )
                        } else {
                            localId = conversation.id
                            conversation.name = this.name
                            conversation.avatar = this.avatar
                            conversation.agentDesc = this.agentDesc
                            conversation.updateTime = System.currentTimeMillis()
                            dao.updateConversation(conversation)
                        }
                    };
                }
            }

            override fun onFail(e: Exception?) {
            }
        })
    }
    fun getInputView(): EditText? {
        return inputViewLazy.value
    }

    fun getRecyclerView(): RecyclerView? {
        return recyclerViewLazy.value
    }

    private fun initTts() {
        tts = TextToSpeech(this, this)
    }

    /**
     * Pitch and rate of 1 are the engine's normal values. If Chinese data is missing or
     * unsupported, ttsReady stays false, so onSpeech will not show a dialog that nothing would
     * hide.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            //设置音调
            tts?.setPitch(1f);
            //设置语速
            tts?.setSpeechRate(1f);
            val result = tts?.setLanguage(Locale.CHINA)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                toast("语言数据丢失或不支持该语言")
                Logger.error("语言数据丢失或不支持该语言")
            } else {
                tts?.setOnUtteranceProgressListener(object :
                    UtteranceProgressListener() {
                    // All three callbacks hide the loading dialog, so it closes whether speech
                    // starts, ends or fails.
                    override fun onStart(utteranceId: String?) {
                        hideDialog()
                    }

                    override fun onError(utteranceId: String?) {
                        hideDialog()
                            toast("错误:$utteranceId")
                    }

                    override fun onDone(utteranceId: String?) {
                        hideDialog()
                    }
                });
                ttsReady = true
            }
        } else {
            toast("初始化失败")
            Logger.error("初始化失败")
        }
    }

    /**
     * Any current speech is stopped, and QUEUE_FLUSH also drops queued text, so only the latest
     * request plays. The fixed utterance id is what the listener receives, and it appears in the
     * error toast.
     */
    private fun speak(text: String) {
        stopSpeaking()
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "utteranceId")
    }

    private fun stopSpeaking() {
        tts?.stop()
    }

    // 更新agent热值
    private fun updateHotValue() {
        val httpClient = EasyHttp.post(this)
        val api = UpdateAgentHotValueApi()
        api.setId(getString(EXTRA_AGENT_ID))
        // Fire-and-forget, with no listener, like the remote message save.
        httpClient.api(api).request(null)
    }

    /**
     * Back is replaced by a confirmation dialog. Only confirming calls finish(), while cancel
     * falls through to the listener's default behaviour.
     */
    override fun onBackPressed() {
        MessageDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("退出后聊天记录不会保存")
                .setConfirm("退出")
                .setListener(object : MessageDialog.Listener {
                    override fun onCancel(dialog: BaseDialog?) {
                        super.onCancel(dialog)
                    }

                    override fun onConfirm(dialog: BaseDialog?) {
                        finish()
                    }
                })
                .show()

    }

    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_send -> {
                // Null and empty input are both rejected before sending.
                var content = getInputView()?.text?.toString();
                if (content.isNullOrEmpty()) {
                    toast("请输入内容");
                    return
                }
                sendMessage(content);
                // The input is cleared after sendMessage is called, including when sendMessage
                // refused because a reply was still pending.
                getInputView()?.setText("")
            }
            R.id.btn_feed_back -> {
                startActivity(UserFeedbackActivity::class.java)
            }
        }
    }

    /**
     * Title comes from the intent extra, while the thumbnail and description come from agentDto,
     * which stay null until the agent details load.
     */
    override fun onRightClick(view: View) {
        val web = UMWeb("https://app.example/download")
        web.title = getString(EXTRA_NAME)
        web.setThumb(UMImage(this, agentDto?.avatar))
        web.description = agentDto?.agentDesc
        ShareDialog.Builder(this)
                .setShareLink(web)
                .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle override brackets its super call with begin and end trace markers, so the
        // traced span covers only the framework's own work for that step.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)

    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

    override fun onDestroy() {
        // Releases the speech engine's service connection made in initTts.
        tts?.shutdown()
        super.onDestroy()
    }

}
