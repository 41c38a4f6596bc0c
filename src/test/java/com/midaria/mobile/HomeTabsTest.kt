/*
 * Robolectric tests for the home screen's pages and for the web tool, run against the stub server
 * held by the stub rule. Each test builds an activity with setup(), picks a pager page by index
 * and finds its fragment, then clicks views and checks toasts, shadow state or the intents that
 * Robolectric recorded. The web tests route a page on the stub server and open it in ToolActivity.
 * Robolectric's WebView does not load pages by itself, so they call the captured WebViewClient's
 * callbacks directly: page finished, link override and error. The hint layout and the started
 * browser are then checked.
 */
package com.midaria.mobile

import android.app.Application
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.hjq.widget.view.CountdownView
import com.hjq.widget.view.SwitchButton
import com.midaria.mobile.http.model.ToolsDto
import com.midaria.mobile.ui.activity.BrowserActivity
import com.midaria.mobile.ui.activity.HomeActivity
import com.midaria.mobile.ui.activity.ToolActivity
import com.midaria.mobile.ui.fragment.FindFragment
import com.midaria.mobile.ui.fragment.LocationInfoFragment
import com.midaria.mobile.ui.fragment.RouteLookupFragment
import com.midaria.mobile.ui.fragment.ShortVideoFragment
import com.midaria.mobile.widget.BrowserView
import com.midaria.mobile.widget.StatusLayout
import com.midaria.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    @get:Rule
    val stub = StubServerRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * setup() drives the activity through create, start, resume and visible, so the pager and its
     * adapter exist when this returns.
     */
    private fun openHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun openFind(): FindFragment {
        val home = openHome()
        // Index 4 is the fifth tab, "发现", in the title order the first test asserts; making it
        // current lets the pager add that page's fragment before the lookup below.
        home.findViewById<ViewPager>(R.id.vp_home_pager).currentItem = 4
        // single() throws if the pager has not added the find page, or has added more than one, so
        // this also checks that the page was created exactly once.
        return home.supportFragmentManager.fragments.filterIsInstance<FindFragment>().single()
    }

    @Test
    fun homeShowsFiveTabsAndTheShortVideoAndFindPages() {
        val home = openHome()
        val tabs = home.findViewById<TabLayout>(R.id.tl_home_tabs)
        // This order fixes the page indexes the tests use: 3 is the short video page and 4 is the
        // find page.
        assertEquals(listOf("工具", "智能体", "聊天", "短视频", "发现"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })

        home.findViewById<ViewPager>(R.id.vp_home_pager).currentItem = 3
        val video = home.supportFragmentManager.fragments.filterIsInstance<ShortVideoFragment>().single()
        // The search is kept to fl_container, so the text has to come from the video page's own
        // content.
        assertNotNull(findByText(video.requireView().findViewById(R.id.fl_container), "短视频内容"))

        home.findViewById<ViewPager>(R.id.vp_home_pager).currentItem = 4
        val find = home.supportFragmentManager.fragments.filterIsInstance<FindFragment>().single()
        val circle = find.requireView().findViewById<ImageView>(R.id.iv_find_circle)
        // The circle's drawable is set some time after the page opens, so the test waits for it
        // and does not check at once; if the drawable is never set, the wait itself is what fails
        // the test.
        waitUntil { circle.drawable != null }
    }

    @Test
    fun findSwitchToastsItsStateAndCountdownStarts() {
        val view = openFind().requireView()
        val switch = view.findViewById<SwitchButton>(R.id.sb_find_switch)
        // Each tap flips the switch and toasts its new checked state as the text "true" or
        // "false", so the two taps check both directions.
        switch.performClick()
        assertTrue(switch.isChecked)
        assertEquals("true", ShadowToast.getTextOfLatestToast())
        switch.performClick()
        assertEquals("false", ShadowToast.getTextOfLatestToast())

        val countdown = view.findViewById<CountdownView>(R.id.cv_find_countdown)
        countdown.performClick()
        // The tap first toasts the code-sent hint from resources; the countdown text is only
        // checked after the looper runs.
        assertEquals(app.getString(R.string.common_code_send_hint), ShadowToast.getTextOfLatestToast())
        // Idling the main looper runs the countdown's first posted tick, which shows "60 S" and
        // leaves the view disabled.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("60 S", countdown.text.toString())
        assertFalse(countdown.isEnabled)
    }

    @Test
    fun lifeToolsOpenTheirScreens() {
        // openTool starts a tool screen by its title. The story tool is checked by its bookshop
        // title anywhere in the window, and the other two by the fragment placed in
        // fl_tool_content.
        val stories = openTool("短故事")
        assertNotNull(findByText(stories.window.decorView, "小说书城"))
        val location = openTool("位置信息")
        assertTrue(location.supportFragmentManager.findFragmentById(R.id.fl_tool_content) is LocationInfoFragment)
        val route = openTool("路线查询")
        assertTrue(route.supportFragmentManager.findFragmentById(R.id.fl_tool_content) is RouteLookupFragment)
    }

    /** Opens a web tool (serviceType 1) for the url in the tool host. */
    private fun openWebTool(url: String): BrowserView {
        // ToolActivity.start is called with the application context; Robolectric records the
        // intent instead of starting it, and the next line pops that intent to build the host.
        ToolActivity.start(app, ToolsDto(0, "网页", url, false, 1))
        val host = Robolectric.buildActivity(ToolActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        return host.findViewById(R.id.wv_browser_view)
    }

    @Test
    fun browserLoadsAServedPageAndItsHttpLinkOpensANewBrowser() {
        // The next page is never routed, because the test only checks which url the new browser
        // asks to load, never what that url serves.
        val next = stub.server.baseUrl() + "pages/next.html"
        // The page offers one http link and one tel link, so both branches of the link override
        // can be tested from a single page.
        stub.server.route("pages/links.html") {
            StubServer.Raw("text/html; charset=utf-8", "<a href=\"$next\">next</a> <a href=\"tel:10086\">call</a>".toByteArray())
        }
        val page = stub.server.baseUrl() + "pages/links.html"
        val browser = openWebTool(page)
        assertEquals(page, shadowOf(browser).lastLoadedUrl)
        val client = shadowOf(browser).webViewClient
        // The hint shows while the page loads and stays shown until onPageFinished is called by
        // hand below.
        assertTrue(browser.rootView.findViewById<StatusLayout>(R.id.hl_browser_hint).isShow())
        client.onPageFinished(browser, page)
        assertFalse(browser.rootView.findViewById<StatusLayout>(R.id.hl_browser_hint).isShow())

        // The links are fetched back from the stub server, so the override gets the exact hrefs
        // the page served: links[0] is the http link and links[1] is the tel link.
        val links = Regex("href=\"([^\"]+)\"").findAll(URL(page).readText()).map { it.groupValues[1] }.toList()
        // a link of another scheme is swallowed: nothing opens
        assertTrue(client.shouldOverrideUrlLoading(browser, links[1]))
        assertNull(shadowOf(app).nextStartedActivity)
        // true means the current view does not load the http link itself; instead a
        // BrowserActivity is started for it.
        assertTrue(client.shouldOverrideUrlLoading(browser, links[0]))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, intent.component!!.className)
        // Building the new browser from the recorded intent shows that the link's url travels in
        // the intent to that screen's view.
        val opened = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()
        assertEquals(next, shadowOf(opened.findViewById<BrowserView>(R.id.wv_browser_view)).lastLoadedUrl)
    }

    @Test
    fun browserErrorShowsRetryThatReloads() {
        // missing.html is never routed, and the failure is raised by hand on the next line.
        val browser = openWebTool(stub.server.baseUrl() + "pages/missing.html")
        // The four-argument onReceivedError overload is deprecated, hence the suppression; it is
        // called directly with the code -2 and an empty failing url.
        @Suppress("DEPRECATION")
        shadowOf(browser).webViewClient.onReceivedError(browser, -2, "failed", "")
        // Idling lets any UI updates the error callback posted take effect before the hint is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val hint = browser.rootView.findViewById<StatusLayout>(R.id.hl_browser_hint)
        assertTrue(hint.isShow())
        // The click listener is on the hint text's parent, so the tap goes to the parent view;
        // exactly one reload must follow it.
        findByText(hint, "加载失败, 点击重试")!!.let { (it.parent as android.view.View).performClick() }
        assertEquals(1, shadowOf(browser).reloadInvocations)
    }
}
