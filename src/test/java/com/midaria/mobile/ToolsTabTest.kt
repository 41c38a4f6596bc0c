/*
 * Covers the Tools tab: the home screen loading the tool catalogue from the stub server, opening a
 * tool from it, the behaviour when the server is down, and how ToolsManager stores the catalogue
 * in the Room database. The rule starts a server for each test. The database test has to wait for
 * ToolsManager's background threads and query Room off the main thread, and the two private
 * helpers handle this.
 */
package com.midaria.mobile

import android.app.Application
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.GsonUtils
import com.bytedance.sdk.commonsdk.biz.proguard.agent.ToolsVersionEntity
import com.midaria.mobile.http.model.ToolsBeanDto
import com.midaria.mobile.manager.ToolsManager
import com.midaria.mobile.ui.activity.HomeActivity
import com.midaria.mobile.ui.activity.ToolActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread
import com.bytedance.sdk.commonsdk.biz.proguard.nq.AppDatabase

@RunWith(RobolectricTestRunner::class)
class ToolsTabTest {

    @get:Rule
    val stub = StubServerRule()



    @Test
    fun catalogueFromServerOpensMd5Tool() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.tool_class_list)
        // The list can hold items before the MD5 entry is bound, so the test waits for both
        // conditions.
        waitUntil { list.adapter!!.itemCount > 0 && findByText(list, "MD5加密") != null }
        findByText(list, "MD5加密")!!.performClick()

        val intent = shadowOf(home).nextStartedActivity
        assertEquals(ToolActivity::class.java.name, intent.component!!.className)
        val tool = Robolectric.buildActivity(ToolActivity::class.java, intent).setup().get()
        val input = tool.findViewById<EditText>(R.id.input_content)
        input.setText("abc")
        tool.findViewById<android.view.View>(R.id.btn_switch).performClick()
        // The MD5 of abc is the well-known 900150983cd24fb0d6963f7d28e17f72, shown here in upper
        // case.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", tool.findViewById<EditText>(R.id.result_content).text.toString())

        input.setText("  ")
        tool.findViewById<android.view.View>(R.id.btn_switch).performClick()
        assertEquals("请输入要转换的内容", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun serverDownShowsTheFailureAndKeepsTheListEmpty() {
        // Stopping the server before the activity is built makes the catalogue request fail. Any
        // toast text is accepted, and the list must stay empty.
        stub.server.stop()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertEquals(0, home.findViewById<RecyclerView>(R.id.tool_class_list).adapter!!.itemCount)
    }

    /** Waits until ToolsManager's threads (it reads and stores the catalogue on threads of its own) are done. */
    private fun waitForToolsManager() = waitUntil {
        // A thread counts as busy if it was made by kotlin.concurrent's thread helper and either
        // has no stack or is running ToolsManager code; the wait ends when no such thread is left.
        Thread.getAllStackTraces().none { (t, trace) ->
            t.javaClass.name.startsWith("kotlin.concurrent") && (trace.isEmpty() || trace.any { it.className.startsWith(ToolsManager::class.java.name) })
        }
    }

    /** Room answers off the main thread. */
    private fun <T> onDb(block: (AppDatabase) -> T): T {
        var result: T? = null
        // join returns only after the block has run, so result is set unless the block threw.
        thread { result = block(AppDatabase.getInstance()) }.join()
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    @Test
    fun theCatalogueIsStoredOnceAndAgainWhenItsVersionGoesUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // a fresh database holding an older catalogue's version row
        waitForToolsManager()
        // Closing the database, clearing its static instance by reflection and deleting the file
        // make getInstance open a new, empty database.
        AppDatabase.getInstance().close()
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        app.deleteDatabase("midaria.db")
        // A single version row of 0 is what ToolsManager finds on its next init.
        onDb { it.toolsVersionDao().insert(ToolsVersionEntity(null, 0)) }

        ToolsManager.init(app)   // the launch after the version went up
        waitForToolsManager()
        ToolsManager.init(app)   // and the next launch
        waitForToolsManager()
        val catalogue = GsonUtils.fromJson(app.resources.openRawResource(R.raw.tools_data).bufferedReader().readText(), ToolsBeanDto::class.java)
        // After two inits there is exactly one version row, holding the catalogue's version, and
        // one tool row per catalogue tool, so the second init stored nothing twice.
        assertEquals(listOf(catalogue.version), onDb { db -> db.toolsVersionDao().all.map { it.version } })
        assertEquals(catalogue.data.flatMap { it.children }.map { it.toolsId }.sorted(), onDb { db -> db.toolsDao().all.map { it.toolsId } }.sorted())
        // The two getLocal results together must equal the number of catalogue classes.
        assertEquals(catalogue.data.size, onDb { db -> db.toolsClassDao().getLocal(true).size + db.toolsClassDao().getLocal(false).size })
    }
}
