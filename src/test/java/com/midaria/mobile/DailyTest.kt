/*
 * Opens two daily-content tools against the stub server. The joke tool must show the served
 * picture in its shape and share it as a PNG through a content URI. The news brief, with its route
 * set to fail, must toast the server's message and show no image.
 */
package com.midaria.mobile

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.midaria.stubserver.DailyRoutes
import com.midaria.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DailyTest {

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun jokeShowsTodaysImageAndSharesItThroughTheShareSheet() {
        val tool = openTool("笑话")
        val image = tool.findViewById<ImageView>(R.id.iv_result)
        // the app's Glide module shows its loading placeholder first
        waitUntil { image.drawable is BitmapDrawable }
        // the served picture, fitted into the view: its 3:4 shape
        val shown = (image.drawable as BitmapDrawable).bitmap
        // The aspect ratios are compared with a 1% margin, because fitting the picture into the
        // view rounds its pixel sizes.
        assertEquals(DailyRoutes.WIDTH.toFloat() / DailyRoutes.HEIGHT, shown.width.toFloat() / shown.height, 0.01f)

        tool.findViewById<View>(R.id.btn_share).performClick()
        val chooser = shadowOf(tool).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The send intent travels inside the chooser as EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // the file that the share provider hands out: the picture as the view shows it
        assertEquals("com.midaria.mobile.share", uri.authority)
        // The URI path is resolved under cacheDir, and the saved file must have the view's size,
        // since the picture is saved as it is drawn.
        val shared = BitmapFactory.decodeFile(File(tool.cacheDir, uri.path!!).path)
        assertEquals(image.width to image.height, shared.width to shared.height)
    }

    @Test
    fun aServerErrorIsToastedAndNoImageShown() {
        // The newsBrief route is replaced, so every request to it is answered with status 500 and
        // this message.
        stub.server.route("api/daily/newsBrief") { throw StubServer.Fail(500, "服务繁忙") }
        val tool = openTool("新闻简报")
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast())
        // After the failure, no drawable is set on the image view.
        assertNull(tool.findViewById<ImageView>(R.id.iv_result).drawable)
    }
}
