package com.midaria.mobile

import android.os.Looper
import com.midaria.stubserver.StubServer
import org.robolectric.Shadows.shadowOf

/** Starts the server stand-in and points the app at it. */
fun startStubServer(): StubServer {
    val server = StubServer.withAllRoutes().start(0)
    System.setProperty("app.baseUrl", server.baseUrl())
    return server
}

/** Runs the main looper until the condition holds (HTTP replies arrive from OkHttp's threads). */
fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/** The first view under root whose text is the given text. */
fun findByText(root: android.view.View, text: String): android.view.View? {
    if (root is android.widget.TextView && root.text.toString() == text) return root
    if (root is android.view.ViewGroup) {
        for (i in 0 until root.childCount) findByText(root.getChildAt(i), text)?.let { return it }
    }
    return null
}
