/*
 * Exercises the agent chat screen and the home chat tab under Robolectric, with a local server
 * answering the chat, feedback and agent-creation calls. login fakes a session by saving a token
 * and user info. openChat launches AiChatActivity through its start helper, so the helper's login
 * check runs, then waits for the agent's intro card. savedMessages counts rows in the app's Room
 * database on a worker thread, and setUp resets the database singleton so each test counts only
 * its own rows. textContaining searches a view tree for partial text, because replies wrap the
 * question in longer text.
 */
package com.midaria.mobile

import android.app.Application
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bytedance.sdk.commonsdk.biz.proguard.nq.AppDatabase
import com.bytedance.sdk.commonsdk.biz.proguard.tq.UserSession
import com.midaria.mobile.http.api.LoginApi
import com.midaria.mobile.http.api.UserInfoApi
import com.midaria.mobile.ui.activity.AiChatActivity
import com.midaria.mobile.ui.activity.HomeActivity
import com.midaria.mobile.ui.activity.LoginActivity
import com.midaria.mobile.ui.activity.UserFeedbackActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AiChatTest {

    @get:Rule
    val stub = StubServerRule()
    /**
     * A getter, so each use fetches the application of the test currently running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // a fresh database for each test's fresh app (the singleton would keep the last test's)
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        // Both the token and the user info are cleared, so the next test starts logged out.
        UserSession.saveToken(null)
        UserSession.userInfo = null
    }

    private fun login() {
        UserSession.saveToken(LoginApi.TokenResult("t"))
        UserSession.updateUserInfo(UserInfoApi.UserInfoDto(userId = "u1"))
    }

    /** Opens agent 2's chat as the app does, with its intro card shown. */
    private fun openChat(): Pair<AiChatActivity, RecyclerView> {
        // start is called with the application context; its intent is recorded by the shadow and
        // not actually launched.
        AiChatActivity.start(app, "2", "智能体2")
        // Building from the recorded intent gives the activity the agent id and name that start
        // put in.
        val chat = Robolectric.buildActivity(AiChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = chat.findViewById<RecyclerView>(R.id.msgRecyclerView)
        waitUntil { findByText(list, "你能做什么？") != null }
        return chat to list
    }

    /** Rows of the local chat message table (Room answers off the main thread). */
    private fun savedMessages(): Int {
        var count = 0
        // thread { }.join() blocks until the query is done, so count is read only after the worker
        // has written it; use closes the cursor.
        thread { AppDatabase.getInstance().query("SELECT COUNT(*) FROM agentChatMessage", null).use { it.moveToFirst(); count = it.getInt(0) } }.join()
        return count
    }

    /**
     * Depth-first over the tree, returning the first TextView, in child order, whose text contains
     * part.
     */
    private fun textContaining(root: View, part: String): TextView? {
        if (root is TextView && root.text.contains(part)) return root
        if (root is android.view.ViewGroup) {
            for (i in 0 until root.childCount) textContaining(root.getChildAt(i), part)?.let { return it }
        }
        return null
    }

    @Test
    fun questionsGetTheStandInsReplyAndTheChatTabListsTheConversation() {
        login()
        val (chat, list) = openChat()
        // Tapping a suggested question sends it as the user's message.
        findByText(list, "你能做什么？")!!.performClick()
        waitUntil { textContaining(list, "收到你的问题「你能做什么？」") != null }
        // The reply text holds no literal "**", showing the markdown was rendered and not printed
        // raw.
        assertTrue(!textContaining(list, "收到你的问题")!!.text.contains("**"))   // shown through Markwon
        assertTrue(textContaining(list, "智能体2：收到") != null)

        chat.findViewById<EditText>(R.id.input_view).setText("讲讲你自己")
        chat.findViewById<View>(R.id.btn_send).performClick()
        // The user's own message appears first; the reply follows once the server answers.
        waitUntil { findByText(list, "讲讲你自己") != null }
        waitUntil { textContaining(list, "收到你的问题「讲讲你自己」") != null }
        // both questions and both replies are saved in the local table
        waitUntil { savedMessages() == 4 }

        // findViewById returns the first btn_share in the list, which belongs to the first reply
        // row.
        list.findViewById<View>(R.id.btn_share).performClick()
        val share = shadowOf(chat).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the real send intent in EXTRA_INTENT, and that inner intent carries
        // the reply text.
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("收到你的问题"))
        // the title bar's right action shares the agent's link
        chat.obtainTitleBar()!!.rightView.performClick()
        val link = shadowOf(chat).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(link.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://app.example/download"))

        // A new HomeActivity builds its conversation list from what the chat saved, so the agent
        // appears there.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val conversations = home.findViewById<RecyclerView>(R.id.conversation_list)
        waitUntil { findByText(conversations, "智能体2") != null }
        // With a session saved, the chat tab hides its login button.
        assertEquals(View.GONE, home.findViewById<View>(R.id.btn_login).visibility)
    }

    @Test
    fun theChatTabStartsWithTheDefaultAgent() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val conversations = home.findViewById<RecyclerView>(R.id.conversation_list)
        // Logged out, the tab holds only the default agent, and exactly one row.
        waitUntil { findByText(conversations, "默认助手") != null }
        assertEquals(1, conversations.adapter!!.itemCount)
        conversations.getChildAt(0).performClick()
        // Tapping that row while logged out leads to login instead of the chat.
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggedOutOpeningAnAgentAsksForLogin() {
        AiChatActivity.start(app, "1", "默认助手")
        // start itself checks the session, so no chat activity is started at all.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun anEmptyMessageIsNotSentAndBackAsksFirst() {
        login()
        val (chat, list) = openChat()
        chat.findViewById<View>(R.id.btn_send).performClick()
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        // The single item is the intro card; the empty message added no row.
        assertEquals(1, list.adapter!!.itemCount)

        chat.onBackPressed()
        waitUntil { findByText(ShadowDialog.getLatestDialog().window!!.decorView, "退出") != null }
        // Back alone does not finish the chat; it first shows a confirm dialog.
        assertTrue(!chat.isFinishing)
        findByText(ShadowDialog.getLatestDialog().window!!.decorView, "退出")!!.performClick()
        assertTrue(chat.isFinishing)
    }

    @Test
    fun feedbackIsSubmitted() {
        login()
        val (chat, _) = openChat()
        chat.findViewById<View>(R.id.btn_feed_back).performClick()
        val feedback = Robolectric.buildActivity(UserFeedbackActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        feedback.findViewById<EditText>(R.id.et_feedback_content).setText("希望多些智能体")
        feedback.findViewById<View>(R.id.btn_feedback_submit).performClick()
        waitUntil { feedback.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anAgentWithASingleSuggestedQuestionOpensItsChat() {
        login()
        // The agent is created by posting the form straight to the server with OkHttp, outside the
        // app; execute is synchronous, and close releases the response.
        OkHttpClient().newCall(Request.Builder().url(stub.server.baseUrl() + "api/agent/createAgent").post(FormBody.Builder()
            .add("classId", "101").add("avatar", "a.png").add("name", "单问").add("agentDesc", "只有一个问题")
            .add("agentSetting", "回答简洁").add("questionList", "你好吗？").build()).build()).execute().close()
        // The test expects the agent it just created to have id "26".
        AiChatActivity.start(app, "26", "单问")
        val chat = Robolectric.buildActivity(AiChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil { findByText(chat.findViewById(R.id.msgRecyclerView), "你好吗？") != null }
    }

    @Test
    fun speechWithoutChineseShowsNoLoadingAndLeavingShutsTheEngine() {
        login()
        AiChatActivity.start(app, "2", "智能体2")
        // The controller is kept so the lifecycle can be driven to destroy at the end.
        val screen = Robolectric.buildActivity(AiChatActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.msgRecyclerView)
        waitUntil { findByText(list, "你能做什么？") != null }
        findByText(list, "你能做什么？")!!.performClick()
        waitUntil { textContaining(list, "收到你的问题") != null }
        // The most recent TextToSpeech instance is the one the chat created.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Robolectric does not call onInit itself, so the test calls it by hand.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)   // the engine is up, but has no Chinese
        assertEquals("语言数据丢失或不支持该语言", ShadowToast.getTextOfLatestToast())
        list.findViewById<View>(R.id.btn_speech).performClick()
        // `!= true` also passes when no dialog was ever shown.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)

        screen.pause().stop().destroy()
        // Destroying the activity must shut the speech engine down.
        assertTrue(tts.isShutdown)
    }
}
