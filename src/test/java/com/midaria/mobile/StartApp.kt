/*
 * Runs the AppScreen test as a program: JUnitCore executes it, each failure's trace is printed,
 * and the process exits with 0 on success and 1 otherwise.
 */
package com.midaria.mobile

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * The app's start command: runs the server stand-in, launches the manifest's launcher activity (or
 * the one named by -Dapp.activity) under Robolectric and writes a PNG of its screen.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore().run(Request.aClass(AppScreen::class.java))
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/**
 * Native graphics mode makes view drawing produce real pixels. The qualifiers fix the screen at
 * 360 by 640 dp at xhdpi, which is 720 by 1280 pixels, so the capture has a stable size.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppScreen {

    @Test
    @Suppress("UNCHECKED_CAST")
    fun capture() {
        val server = startStubServer()
        // Translation calls go to the same stub server as the app's other requests.
        System.setProperty("app.translateHost", server.baseUrl())
        try {
            val context = ApplicationProvider.getApplicationContext<Application>()
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            // When -Dapp.activity is set it replaces the launcher activity; the launch intent is
            // passed in either case.
            val name = System.getProperty("app.activity") ?: launch.component!!.className
            val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, launch).setup().get()
            // For three seconds the main looper is idled every 50 ms, so replies arriving on other
            // threads are delivered and drawn before the capture.
            val end = System.currentTimeMillis() + 3000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The path defaults to target/screen.png, relative to the working directory, unless
            // -Dapp.screenshot names another.
            val file = File(System.getProperty("app.screenshot", "target/screen.png")).absoluteFile
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: $file")
        } finally {
            // The server is stopped even when the launch or the capture throws.
            server.stop()
        }
    }
}
