/*
 * Helpers shared by the Robolectric tests. They start the stub server and point the app at it
 * through the app.baseUrl system property, open a tool from the bundled catalogue, wait on the
 * main looper, find views by text and force one failed load-more. waitUntil is how work from
 * background threads reaches the UI in every test, and loadMoreFailingOnce relies on it together
 * with a toast.
 */
package com.midaria.mobile

import android.os.Looper
import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.GsonUtils
import com.midaria.mobile.http.model.ToolsBeanDto
import com.midaria.mobile.ui.activity.ToolActivity
import com.midaria.stubserver.StubServer
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Starts the server stand-in and points the app at it. */
fun startStubServer(): StubServer {
    val server = StubServer.withAllRoutes().start(0)
    // Set before the screen under test is built, so that screen's requests go to this server; each
    // call starts a new server.
    System.setProperty("app.baseUrl", server.baseUrl())
    return server
}

/** Runs the server stand-in around each test, with the app pointed at it. */
class StubServerRule : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = startStubServer()
    }

    override fun after() {
        server.stop()
    }
}

/** Opens the catalogue's tool of this name in the tool host, as a tap in the Tools tab does. */
fun openTool(name: String): ToolActivity {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val json = app.resources.openRawResource(R.raw.tools_data).bufferedReader().readText()
    // single throws unless exactly one tool across all categories has this name.
    val tool = GsonUtils.fromJson(json, ToolsBeanDto::class.java).data.flatMap { it.children }.single { it.toolsName == name }
    ToolActivity.start(app, tool)
    // The intent is taken from the application's shadow, and the tool host is built with it so
    // that it receives the chosen tool.
    return Robolectric.buildActivity(ToolActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
}

/** Runs the main looper until the condition holds (HTTP replies arrive from OkHttp's threads). */
fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Idling comes before each check, so tasks posted from other threads run first. The
        // condition is always tried at least once, and after the timeout check throws
        // IllegalStateException.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/** The first view under root whose text is the given text. */
fun findByText(root: android.view.View, text: String): android.view.View? {
    // Searches depth-first in child order and matches the whole text exactly; visibility is not
    // checked.
    if (root is android.widget.TextView && root.text.toString() == text) return root
    if (root is android.view.ViewGroup) {
        for (i in 0 until root.childCount) findByText(root.getChildAt(i), text)?.let { return it }
    }
    return null
}

/** Scrolls the list to its end while the server's route fails once, then puts the area's routes back and scrolls up a little. */
fun RecyclerView.loadMoreFailingOnce(server: StubServer, path: String, restore: (StubServer) -> Unit) {
    // The failing handler replaces the route until restore puts the real routes back. Waiting for
    // the toast shows that the failed reply was handled before the route is restored.
    server.route(path) { throw StubServer.Fail(500, "服务繁忙") }
    scrollBy(0, 100000)
    waitUntil { ShadowToast.showedToast("服务繁忙") }
    restore(server)
    scrollBy(0, -100)
}
