/*
 * Tests for the picture tools: cutting a picture into a grid, stitching pictures vertically and
 * making anime portraits against a daily quota. Input pictures are real PNGs written to the cache
 * dir, and NATIVE graphics mode makes Bitmap encode and decode real sizes. A pick taps the tool's
 * open button, finds the picker among the activities started for result and answers it with
 * putIntentResult. Results are checked as files under the app's external Pictures/images folder
 * and as MediaStore image inserts recorded by the shadow content resolver.
 */
package com.midaria.mobile

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.SizeUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.midaria.mobile.ui.activity.ImagePreviewActivity
import com.midaria.stubserver.PictureRoutes
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureToolsTest {

    @get:Rule
    val stub = StubServerRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun picture(name: String, width: Int, height: Int): File {
        val file = File(app.cacheDir, name)
        // Writes a blank ARGB_8888 bitmap of the given size as PNG; PNG is lossless, so the
        // quality of 100 has no effect.
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Grants the permissions, taps the open button and answers the picker with the media, as PictureSelector does. */
    private fun pick(tool: Activity, openId: Int, media: List<LocalMedia>) {
        // Both permissions are granted first, so no permission request takes the place of the
        // picker when the button is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        // the picker ignores an open within 600 ms of its last one (kept from an earlier test, whose clock started alike)
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        // Moving the clock on by one second puts the tap more than 600 ms after the zeroed click
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tool.findViewById<View>(openId).performClick()
        // generateSequence pops started-for-result intents until it reaches the picker's. Once
        // none are left it yields null, which ends the sequence, and first() then throws, failing
        // the test.
        val picker = generateSequence { shadowOf(tool).nextStartedActivityForResult }
            .first { it.intent.component?.className == PictureSelectorSupporterActivity::class.java.name }
        // The picked media go back as the picker's RESULT_OK data, so the tool handles them the
        // way it does a real pick.
        shadowOf(tool).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(ArrayList(media)))
    }

    private fun media(file: File) = LocalMedia.generateLocalMedia(file.absolutePath, "image/png")

    /**
     * Files are sorted for a stable order; if the folder does not exist, listFiles gives null and
     * the result is an empty list.
     */
    private fun savedPictures(): List<File> =
        File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "images").listFiles()?.sorted() ?: emptyList()

    /**
     * Only inserts into the external images table count, one per picture the tool saved to the
     * gallery.
     */
    private fun galleryInserts() = shadowOf(app.contentResolver).insertStatements
        .filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }

    @Test
    fun nineGridCutsThePictureIntoTheChosenGrid() {
        val tool = openTool("九宫格切图")
        // The 400 by 200 picture, cut four by four with the "four" option, gives 16 pieces of
        // 400/4 by 200/4, which is 100 by 50 pixels each.
        pick(tool, R.id.view_ninepalaces_open, listOf(media(picture("wide.png", 400, 200))))
        tool.findViewById<View>(R.id.radio_ninepalaces_four).performClick()
        tool.findViewById<View>(R.id.view_ninepalaces_cropping).performClick()
        // Only the toast's prefix is matched, because the full saved message can carry more text
        // after it.
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("图片保存成功") == true }

        val pieces = savedPictures()
        assertEquals(16, pieces.size)
        pieces.forEach {
            // inJustDecodeBounds makes decodeFile fill in only the size fields of the options,
            // without decoding any pixels.
            val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(it.path, size)
            assertEquals(100 to 50, size.outWidth to size.outHeight)
        }
        assertEquals(16, galleryInserts().size)
    }

    @Test
    fun stitchingTwoPicturesVerticallyStacksTheirTiles() {
        val tool = openTool("图片拼接")
        pick(tool, R.id.view_picturemosaic_open, listOf(media(picture("a.png", 60, 40)), media(picture("b.png", 60, 40))))
        val list = tool.findViewById<RecyclerView>(R.id.revi_picturemosaic_content)
        // The stitch draws the tiles as they are laid out on screen, so it must wait until both
        // rows exist and the list has a height.
        waitUntil { list.childCount == 2 && list.height > 0 }
        tool.findViewById<View>(R.id.btn_picturemosaic_vertical_create).performClick()

        val joined = savedPictures().single()
        // The joined picture is as wide as the list; at density 1.0 its height is 2 × 220 + 5 =
        // 445 px.
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(joined.path, size)
        // two 220dp tiles with a 5dp gap between them
        assertEquals(list.width to 2 * SizeUtils.dp2px(220f) + SizeUtils.dp2px(5f), size.outWidth to size.outHeight)
        // The stitched file is checked as JPEG even though both input pictures were PNGs.
        assertEquals("image/jpeg", size.outMimeType)
        // One saved stitch means exactly one gallery insert.
        assertEquals(1, galleryInserts().size)
    }

    /** The picker hands back the portrait after its compress engine has run. */
    private fun pickPortrait(tool: Activity): File {
        val portrait = picture("face.png", 32, 32)
        // Setting compressPath to the portrait itself and isCompressed to true sends the
        // portrait's own bytes as the compressed image.
        val media = media(portrait).apply { compressPath = portrait.absolutePath; isCompressed = true }
        pick(tool, R.id.choose_image, listOf(media))
        return portrait
    }

    @Test
    fun portraitAnimeUploadsGeneratesAndPreviews() {
        val tool = openTool("人像动漫化")
        val count = tool.findViewById<TextView>(R.id.tv_count)
        // The remaining count is read from the server when the screen opens, and it starts at the
        // full daily allowance.
        waitUntil { count.text.toString() == "(今天剩余${PictureRoutes.DAILY_ANIME_COUNT}次)" }
        val portrait = pickPortrait(tool)
        tool.findViewById<View>(R.id.btn_create).performClick()
        // The count dropping by one is how the test knows that a generation finished; only then is
        // the save button checked.
        waitUntil { count.text.toString() == "(今天剩余${PictureRoutes.DAILY_ANIME_COUNT - 1}次)" }
        assertEquals(View.VISIBLE, tool.findViewById<View>(R.id.btn_save_img).visibility)

        // Tapping the result starts ImagePreviewActivity, with the picture's url in the "url"
        // extra.
        tool.findViewById<View>(R.id.result_img).performClick()
        val preview = shadowOf(tool).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, preview.component!!.className)
        // the stand-in's "anime" picture is a stored copy of the uploaded portrait
        assertArrayEquals(portrait.readBytes(), URL(preview.getStringExtra("url")).readBytes())
    }

    @Test
    fun portraitAnimeRefusesWhenNoneAreLeftToday() {
        // The portrait is sent as a file URI string in imgUrl; only the number of calls matters
        // here.
        val face = picture("face.png", 8, 8).toURI().toString()
        // Posting the generate request directly, once per daily allowance, uses up today's quota
        // before the screen opens.
        repeat(PictureRoutes.DAILY_ANIME_COUNT) {
            val request = Request.Builder().url(stub.server.baseUrl() + "api/portraitAnime/generate")
                .post(FormBody.Builder().add("imgUrl", face).build()).build()
            OkHttpClient().newCall(request).execute().close()
        }
        val tool = openTool("人像动漫化")
        val count = tool.findViewById<TextView>(R.id.tv_count)
        // The screen must show zero left before the tap, so the refusal comes from a quota the
        // screen has already loaded.
        waitUntil { count.text.toString() == "(今天剩余0次)" }
        pickPortrait(tool)
        tool.findViewById<View>(R.id.btn_create).performClick()
        assertEquals("今天次数已用尽,请明天再来", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun stitchingBeforeAnyPictureIsPickedAsksForOne() {
        val tool = openTool("图片拼接")
        // Nothing has been picked, so the stitch must stop at the prompt.
        tool.findViewById<View>(R.id.btn_picturemosaic_vertical_create).performClick()
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast())
        // The empty list shows that the refused stitch saved nothing.
        assertEquals(emptyList<File>(), savedPictures())
    }
}
