/*
 * Drives the home screen's Agents tab and the agent-creation screens under Robolectric, against
 * the rule's local server. openAgentsTab switches the home pager to the tab and waits for the
 * class strip to fill. agentList then finds the list page for one type among the tab's child
 * fragments, and shownAgents reads its rows back as AgentDto values. Tests wait on server-fed
 * state with waitUntil instead of asserting at once, because the data arrives after the call
 * returns. A saved token is the only login state used, and tearDown clears it so every test starts
 * logged out.
 */
package com.midaria.mobile

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.bytedance.sdk.commonsdk.biz.proguard.tq.UserSession
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.midaria.mobile.http.api.CreateAgentApi
import com.midaria.mobile.http.api.LoginApi
import com.midaria.mobile.http.model.AdDto
import com.midaria.mobile.ui.activity.AiChatActivity
import com.midaria.mobile.ui.activity.CreateAgentActivity
import com.midaria.mobile.ui.activity.HomeActivity
import com.midaria.mobile.ui.activity.LoginActivity
import com.midaria.mobile.ui.activity.OneStepCreateAgentActivity
import com.midaria.mobile.ui.fragment.AgentsFragment
import com.midaria.mobile.ui.fragment.AgentsListFragment
import com.midaria.stubserver.AgentRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AgentsTabTest {

    /**
     * A new rule for each test; tests reach its server through stub.server, and the screens here
     * get their classes, agents and upload answers from it.
     */
    @get:Rule
    val stub = StubServerRule()

    @After
    fun tearDown() {
        // Without this, the token saved in agentCreatedByHandAppearsInNewest would carry over, and
        // createWhileLoggedOutOpensLogin, which relies on having no token, could see a logged-in
        // session.
        UserSession.clear()
    }

    /** HomeActivity on its Agents tab, with the tab strip loaded. */
    private fun openAgentsTab(): Pair<HomeActivity, AgentsFragment> {
        // setup() runs create, start and resume, so the views and the pager's fragments exist
        // before the tab is selected.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<ViewPager>(R.id.vp_home_pager).currentItem = 1
        val agents = home.supportFragmentManager.fragments.filterIsInstance<AgentsFragment>().single()
        // The strip is ready only once all five tabs are in, the five names the first test checks;
        // asserting earlier would race the classes request.
        waitUntil { agents.requireView().findViewById<RecyclerView>(R.id.class_list).adapter!!.itemCount == 5 }
        return home to agents
    }

    /**
     * Type 2 is the hot list and type 1 the newest list, as the tests use them. single fails if
     * the pager has not created the page for that type, or has created it twice.
     */
    private fun agentList(agents: AgentsFragment, type: Int): RecyclerView {
        val page = agents.childFragmentManager.fragments.filterIsInstance<AgentsListFragment>()
            .single { it.requireArguments().getInt(AgentsListFragment.TYPE) == type }
        return page.requireView().findViewById(R.id.agents_list)
    }

    /**
     * An unchecked cast: a ClassCastException is thrown if the adapter holds rows that are not
     * AdDto wrapping an AgentDto.
     */
    @Suppress("UNCHECKED_CAST")
    private fun shownAgents(list: RecyclerView): List<CreateAgentApi.AgentDto> =
        (list.adapter as com.midaria.mobile.app.AppAdapter<AdDto>).getData().map { it.data as CreateAgentApi.AgentDto }

    /** The view showing the text in the latest dialog, once the dialog has laid out its list. */
    private fun inDialog(text: String): View {
        // The view is looked up a second time after the wait, because waitUntil only reports that
        // the view exists and does not return it.
        waitUntil { findByText(ShadowDialog.getLatestDialog().window!!.decorView, text) != null }
        return findByText(ShadowDialog.getLatestDialog().window!!.decorView, text)!!
    }

    @Test
    fun classesBecomeTabsAndTheHotListPagesByHotValue() {
        val (_, agents) = openAgentsTab()
        val tabs = agents.requireView().findViewById<RecyclerView>(R.id.class_list)
        // Passing the name as the assert message makes a failure show which tab is absent.
        listOf("推荐", "最新", "效率办公", "生活助手", "学习教育").forEach { assertTrue(it, findByText(tabs, it) != null) }

        val hot = agentList(agents, 2)
        // The first page of the hot list brings 20 agents.
        waitUntil { shownAgents(hot).size == 20 }
        // The large scroll reaches the end of the list, which is what makes the list ask for its
        // next page.
        hot.scrollBy(0, 100000)
        // 25 is the 20 rows of the first page plus 5 from the second page, with no third page.
        waitUntil { shownAgents(hot).size == 25 }
        val values = shownAgents(hot).map { it.hotValue }
        // The order must hold across the page boundary: if a second-page agent had a higher hot
        // value than the last first-page agent, the sorted copy would differ.
        assertEquals(values.sortedDescending(), values)
        // 25 distinct ids show that the second page repeats none of the first page's agents.
        assertEquals(25, shownAgents(hot).map { it.id }.distinct().size)
    }

    @Test
    fun aListComesBackWithItsRowsAfterThePagerDropsItsView() {
        val (_, agents) = openAgentsTab()
        val pager = agents.requireView().findViewById<ViewPager>(R.id.vp_pager)
        // Page 1 of the inner pager is the newest list, type 1.
        pager.currentItem = 1
        waitUntil { shownAgents(agentList(agents, 1)).isNotEmpty() }
        // 学习教育 is three pages away: the pager drops the view of 最新 and asks for it again on the way back
        // (jumps without the smooth scroll, which Robolectric never draws to its end)
        pager.setCurrentItem(4, false)
        pager.setCurrentItem(1, false)
        // The list is fetched again instead of reusing a reference, because the page's view was
        // destroyed and rebuilt during the jump.
        val newest = agentList(agents, 1)
        assertTrue(newest.isAttachedToWindow)
        assertTrue(shownAgents(newest).isNotEmpty())
    }

    @Test
    fun createWhileLoggedOutOpensLogin() {
        val (home, agents) = openAgentsTab()
        agents.requireView().findViewById<View>(R.id.btn_create_agent).performClick()
        // tearDown left no token, so the create button sends the user to LoginActivity instead of
        // offering the creation choices.
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun agentCreatedByHandAppearsInNewest() {
        // Any token counts as logged in here; the value is never checked against the server.
        UserSession.saveToken(LoginApi.TokenResult("t"))
        val (home, agents) = openAgentsTab()
        agents.requireView().findViewById<View>(R.id.btn_create_agent).performClick()
        inDialog("手动创建").performClick()
        // Built from the intent that home started, so CreateAgentActivity gets exactly the extras
        // the app sent.
        val create = Robolectric.buildActivity(CreateAgentActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        // avatar: permissions granted, a picture picked in the selector, uploaded to the server stand-in
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Both permissions are granted up front, so tapping the avatar goes straight to the picker
        // instead of asking for them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val picture = File(app.cacheDir, "avatar.png")
        // An 8×8 PNG gives the selector a real, decodable image file to hand back.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        create.findViewById<View>(R.id.avatar_iv).performClick()
        // The request is captured so that the picker's result can be delivered back against its
        // intent.
        val pick = shadowOf(create).nextStartedActivityForResult
        val media = LocalMedia.generateLocalMedia(picture.absolutePath, "image/png")
        shadowOf(create).receiveResult(pick.intent, android.app.Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        // agentDto is private, so it is read by reflection to see the avatar path the upload
        // stored.
        val dto = CreateAgentActivity::class.java.getDeclaredField("agentDto").apply { isAccessible = true }
        waitUntil { (dto.get(create) as CreateAgentApi.AgentDto).avatar.contains("/files/") }

        // class chosen in the select dialog, once the classes have arrived
        val classes = CreateAgentActivity::class.java.getDeclaredField("agentClasses").apply { isAccessible = true }
        // agentClasses stays null until the classes request is answered, and the class chooser is
        // only opened after that.
        waitUntil { classes.get(create) != null }
        create.findViewById<View>(R.id.choose_class).performClick()
        inDialog("生活助手").performClick()
        inDialog("确定").performClick()
        // The chooser writes the confirmed class name back onto the choose_class view.
        assertEquals("生活助手", create.findViewById<TextView>(R.id.choose_class).text.toString())

        // Every field is filled so that the form's checks pass; the three settings come back
        // joined further down.
        mapOf(R.id.input_name to "新智能体", R.id.input_desc to "帮我写诗", R.id.setting1 to "a", R.id.setting2 to "b",
            R.id.setting3 to "c", R.id.question1 to "q1", R.id.question2 to "q2", R.id.question3 to "q3")
            .forEach { (id, text) -> create.findViewById<EditText>(id).setText(text) }
        create.findViewById<View>(R.id.btn_create).performClick()
        // The activity finishes only after the server accepts the new agent, so the wait also
        // covers the request.
        waitUntil { create.isFinishing }
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast())

        // Tapping the "最新" tab moves the inner pager to the newest list.
        findByText(agents.requireView().findViewById(R.id.class_list), "最新")!!.performClick()
        val newest = agentList(agents, 1)
        waitUntil { shownAgents(newest).isNotEmpty() }
        assertEquals("新智能体", shownAgents(newest).first().name)
        // The three settings a, b and c are stored as one string with newlines between them.
        assertEquals("a\nb\nc", shownAgents(newest).first().agentSetting)

        // tapping it opens its chat
        newest.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val chat = shadowOf(home).nextStartedActivity
        assertEquals(AiChatActivity::class.java.name, chat.component!!.className)
        // The chat receives the agent's id through EXTRA_AGENT_ID, the same id the list row shows.
        assertEquals(shownAgents(newest).first().id, chat.getStringExtra(AiChatActivity.EXTRA_AGENT_ID))
    }

    @Test
    fun aMissingFieldShowsTheFormsMessage() {
        // Launched directly, without an intent or a login; the form's own checks run anyway.
        val create = Robolectric.buildActivity(CreateAgentActivity::class.java).setup().get()
        create.findViewById<EditText>(R.id.input_name).setText("只有名称")
        create.findViewById<View>(R.id.btn_create).performClick()
        // The name alone is filled, and the message that comes back is the avatar one, so the
        // avatar is checked before the other empty fields.
        assertEquals("请上传智能体头像", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun oneStepCreateDraftsTheFormWithAi() {
        val oneStep = Robolectric.buildActivity(OneStepCreateAgentActivity::class.java).setup().get()
        oneStep.findViewById<EditText>(R.id.input_content).setText("一个会写古诗的助手")
        oneStep.findViewById<View>(R.id.btn_create).performClick()
        // The draft comes from a server call, so the next activity is only peeked at, without
        // consuming it, until it has been started.
        waitUntil { shadowOf(oneStep).peekNextStartedActivity() != null }
        val create = Robolectric.buildActivity(CreateAgentActivity::class.java, shadowOf(oneStep).nextStartedActivity).setup().get()
        // The typed request becomes the description, and the other fields, checked only for being
        // non-empty, are filled from the AI answer.
        assertEquals("一个会写古诗的助手", create.findViewById<EditText>(R.id.input_desc).text.toString())
        assertTrue(create.findViewById<EditText>(R.id.input_name).text.isNotEmpty())
        assertTrue(create.findViewById<EditText>(R.id.question1).text.isNotEmpty())
    }

    @Test
    fun aFailedLoadMoreIsAskedForAgain() {
        val (_, agents) = openAgentsTab()
        val hot = agentList(agents, 2)
        waitUntil { shownAgents(hot).size == 20 }
        // the second page fails once
        hot.loadMoreFailingOnce(stub.server, "api/agent/getHotAgentList", AgentRoutes::register)
        // The scroll asks for the second page, that request fails, and reaching 25 rows shows the
        // list asked for the page again.
        hot.scrollBy(0, 100000)
        waitUntil { shownAgents(hot).size == 25 }
    }
}
