/*
 * Drives the short-drama screens under Robolectric. Each fragment is hosted in a bare AppActivity,
 * each list is read back through its AppAdapter data, and each activity that a screen starts is
 * taken from the shadow's queue and built with the same intent. Drama data arrives through DJXSdk
 * callbacks on the main looper, so every check waits with waitUntil until the list reaches the
 * expected size. The tests cover paging (a first page of 20, then 24 in all), refresh, search,
 * locked episodes, watch-history order and a retry after a failed load-more. History written by
 * one screen is read by the next, so the order of plays within a test matters.
 */
package com.midaria.mobile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.model.DJXDrama
import com.hjq.demo.R
import com.hjq.demo.ui.activity.DjPlayActivity
import com.hjq.demo.ui.activity.SearchActivity
import com.hjq.demo.ui.activity.SearchResultActivity
import com.hjq.demo.ui.activity.ViewHistoryActivity
import com.hjq.demo.ui.fragment.DjListFragment
import com.hjq.demo.ui.fragment.FindFragment
import com.hjq.demo.ui.fragment.HomeFragment
import com.hjq.demo.ui.fragment.MineFragment
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppAdapter
import com.midaria.mobile.widget.StatusLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An empty activity that hosts one fragment of the short-drama screens. */
class DramaHostActivity : AppActivity() {
    override fun getLayoutId(): Int = 0
    override fun initView() {}
    override fun initData() {}
}

@RunWith(RobolectricTestRunner::class)
class ShortDramaTest {

    /**
     * Builds a fresh host activity through setup, so it is resumed, and commitNow adds the
     * fragment synchronously; the fragment's view therefore exists on return and requireView works
     * at once.
     */
    private fun <F : Fragment> host(fragment: F): F {
        val activity = Robolectric.buildActivity(DramaHostActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * The cast is unchecked because the adapter's type argument is erased; it returns the dramas
     * the adapter holds now, from every page loaded so far.
     */
    @Suppress("UNCHECKED_CAST")
    private fun shown(list: RecyclerView): List<DJXDrama> = (list.adapter as AppAdapter<DJXDrama>).getData()

    /** Scrolls the list to its end while every drama request fails, then back up a little. */
    private fun loadMoreFails(list: RecyclerView) {
        // The flag is reset in finally so that it never outlives this one scroll, even if
        // scrolling throws; later loads in this and other tests then succeed.
        DJXSdk.failure = "网络错误"
        try {
            list.scrollBy(0, 100000)
        } finally {
            DJXSdk.failure = null
        }
        // Idling after the flag is cleared delivers the failed load's callbacks first; the small
        // scroll back up makes the caller's next scroll to the end a fresh move that can ask for
        // the page again.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        list.scrollBy(0, -100)
    }

    /** Starts the activity that the given one asked for. */
    private fun <A : Activity> next(from: Activity, type: Class<A>): A {
        // nextStartedActivity removes the intent from the shadow's queue, so successive calls take
        // starts in order; building with that intent hands its extras to the new activity.
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun categoryTabShowsItsDramasAndPagesOn() {
        val home = host(HomeFragment())
        val tabs = home.requireView().findViewById<RecyclerView>(R.id.rv_home_tab)
        waitUntil { tabs.adapter!!.itemCount == 4 }
        findByText(tabs, "古装")!!.performClick()
        waitUntil { home.childFragmentManager.fragments.any { it is DjListFragment && it.isResumed && it.getString("categoryName") == "古装" } }
        val page = home.childFragmentManager.fragments.single { it is DjListFragment && it.isResumed }
        val grid = page.requireView().findViewById<RecyclerView>(R.id.recyclerview)

        // The first page holds 20 dramas; scrolling to the end loads the next page, after which 24
        // are shown, all with distinct ids, so no page is appended twice.
        waitUntil { shown(grid).size == 20 }
        assertTrue(shown(grid).all { it.type == "古装" })
        grid.scrollBy(0, 100000)
        waitUntil { shown(grid).size == 24 }
        assertEquals(24, shown(grid).map { it.id }.distinct().size)
        // a refresh (pulled at the top) starts again at page 1 and replaces the list
        grid.scrollBy(0, -100000)
        page.requireView().findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
        waitUntil { shown(grid).size == 20 }
    }

    @Test
    fun searchFindsByPartOfTheTitleAndAnUnknownTitleFindsNone() {
        val home = host(HomeFragment())
        home.requireView().findViewById<View>(R.id.btn_search).performClick()
        val search = next(home.requireActivity(), SearchActivity::class.java)
        search.findViewById<EditText>(R.id.input_content).setText("传奇1")
        search.findViewById<View>(R.id.btn_search).performClick()

        val result = next(search, SearchResultActivity::class.java)
        val list = result.findViewById<RecyclerView>(R.id.dj_list)
        val status = result.findViewById<StatusLayout>(R.id.status_layout)
        waitUntil { shown(list).isNotEmpty() }
        // The match is by substring: 古装传奇1 and 古装传奇10 to 19, eleven titles in id order, while the
        // empty-state layout stays hidden.
        assertEquals(listOf("古装传奇1") + (10..19).map { "古装传奇$it" }, shown(list).map { it.title })
        assertTrue(!status.isShow())

        // Only the text changes here, with no button press, so the new query runs from the input
        // change; an empty result shows the status layout with its no-data text.
        result.findViewById<EditText>(R.id.input_content).setText("没有这部剧")
        waitUntil { shown(list).isEmpty() && status.isShow() }
        assertTrue(findByText(status, "暂无数据")!!.isShown)
    }

    @Test
    fun aDramaWatchedComesFirstInTheHistory() {
        // one drama watched from a category grid, then another from the feed, up to its second episode
        val grid = host(DjListFragment.newInstance("逆袭"))
        val cells = grid.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        // Waiting for the holder at position 3 means that cell is laid out and bound, so its click
        // reaches the item listener.
        waitUntil { cells.findViewHolderForAdapterPosition(3) != null }
        val first = shown(cells)[3].title
        cells.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        next(grid.requireActivity(), DjPlayActivity::class.java)

        val feed = host(FindFragment())
        val enter = findByText(feed.requireView(), "看全集")!!
        val watched = ((enter.parent as ViewGroup).getChildAt(1) as TextView).text.toString()
        enter.performClick()
        val player = next(feed.requireActivity(), DjPlayActivity::class.java)
        findByText(player.window.decorView, "下一集")!!.performClick()
        assertTrue(findByText(player.window.decorView, "第2集") != null)

        val mine = host(MineFragment.newInstance())
        val row = mine.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { shown(row).isNotEmpty() }
        // The history is newest first: the feed drama, watched last and advanced to episode 2,
        // leads, and the grid drama follows.
        assertEquals(listOf(watched, first), shown(row).map { it.title }.take(2))

        mine.requireView().findViewById<View>(R.id.view_more_history).performClick()
        val history = next(mine.requireActivity(), ViewHistoryActivity::class.java)
        val list = history.findViewById<RecyclerView>(R.id.dj_list)
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        val top = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(watched, top.findViewById<TextView>(R.id.textView5).text.toString())
        assertEquals("已看到第2集", top.findViewById<TextView>(R.id.view_count).text.toString())
    }

    @Test
    fun episodesPastTheFreeOnesStayLockedAndAreNotRecorded() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // Episode 6 of drama 301 is past the free episodes, so the player shows it locked, and the
        // history loaded afterwards must not contain id 301.
        DjPlayActivity.start(app, 301, 6)
        val player = Robolectric.buildActivity(DjPlayActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(findByText(player.window.decorView, "第6集 未解锁") != null)
        val mine = host(MineFragment.newInstance())
        waitUntil { mine.isResumed }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shown(mine.requireView().findViewById(R.id.recyclerView)).firstOrNull { it.id == 301L })
    }

    @Test
    fun aCategoryPageThatFailedComesWithTheNextLoadMore() {
        val grid = host(DjListFragment.newInstance("都市")).requireView().findViewById<RecyclerView>(R.id.recyclerview)
        waitUntil { shown(grid).size == 20 }
        // After the failed load-more the list keeps its 20 items; the next scroll to the end asks
        // for that page again and gets all 24.
        loadMoreFails(grid)
        assertEquals(20, shown(grid).size)
        grid.scrollBy(0, 100000)
        waitUntil { shown(grid).size == 24 }
    }

    @Test
    fun aHistoryPageThatFailedComesWithTheNextLoadMore() {
        // 21 dramas watched: the history has a second page
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // Each player is built and the looper idled before the next start, so all 21 plays are
        // recorded; 21 is one more than the history's first page of 20.
        for (id in 101L..121L) {
            DjPlayActivity.start(app, id, 1)
            Robolectric.buildActivity(DjPlayActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        val mine = host(MineFragment.newInstance())
        mine.requireView().findViewById<View>(R.id.view_more_history).performClick()
        val list = next(mine.requireActivity(), ViewHistoryActivity::class.java).findViewById<RecyclerView>(R.id.dj_list)
        waitUntil { shown(list).size == 20 }
        loadMoreFails(list)
        assertEquals(20, shown(list).size)
        list.scrollBy(0, 100000)
        waitUntil { shown(list).size > 20 }
    }

    @Test
    fun theSearchKeyAfterALoadMoreSearchesFromTheFirstPage() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        SearchResultActivity.start(app, "传奇")
        val result = Robolectric.buildActivity(SearchResultActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = result.findViewById<RecyclerView>(R.id.dj_list)
        waitUntil { shown(list).size == 20 }
        list.scrollBy(0, 100000)
        waitUntil { shown(list).size == 24 }
        list.scrollBy(0, -100000)
        // Pressing search after a load-more must start again at page 1: the list is replaced by
        // the first 20 titles rather than extended.
        result.findViewById<View>(R.id.btn_search).performClick()
        waitUntil { shown(list).size != 24 }
        assertEquals((1..20).map { "古装传奇$it" }, shown(list).map { it.title })
    }
}
