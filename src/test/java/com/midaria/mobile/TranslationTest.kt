/*
 * Tests the text-translation tool against the stub server's translate route, which is reached
 * through the app.translateHost property. Clicks idle the main looper, and translate also moves
 * the looper's clock on by a second. The server's answer puts the target language code before each
 * line, and the assertions use that prefix to tell which language was asked for.
 */
package com.midaria.mobile

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midaria.mobile.ui.activity.ToolActivity
import com.midaria.stubserver.TranslateRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TranslationTest {

    @get:Rule
    val stub = StubServerRule()

    @Before
    fun pointTheTranslateHostAtTheStandIn() {
        // The property is set before each test so translate requests reach this test's server, and
        // it is cleared afterwards so it does not carry into later tests.
        System.setProperty("app.translateHost", stub.server.baseUrl())
    }

    @After
    fun clearTheTranslateHost() {
        System.clearProperty("app.translateHost")
    }

    private fun ToolActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun ToolActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Types the text and presses translate; the fragment sends the request a second later. */
    private fun ToolActivity.translate(text: String) {
        findViewById<EditText>(R.id.edit_translate_input).setText(text)
        click(R.id.btn_translate_submit)
        // idleFor moves the paused looper's clock forward, so a task delayed by a second runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Opens the language dialog from the label and picks the language. */
    private fun ToolActivity.pick(label: Int, language: String) {
        click(label)
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rv_select_list)
        // The language list can fill after the dialog opens, so the test waits for the entry
        // before clicking it.
        waitUntil { findByText(list, language) != null }
        findByText(list, language)!!.performClick()
        dialog.findViewById<View>(R.id.tv_select_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun translatesIntoTheTargetAndCopiesAndReadsTheResult() {
        val tool = openTool("文本翻译")
        tool.translate("good morning\ngood night")
        waitUntil { tool.text(R.id.txvi_translate_value).isNotEmpty() }
        // Each input line is translated and prefixed on its own, so two lines come back as two.
        assertEquals("[en] good morning\n[en] good night", tool.text(R.id.txvi_translate_value))

        tool.click(R.id.imvi_translate_copy)
        val clipboard = tool.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("[en] good morning\n[en] good night", clipboard.primaryClip!!.getItemAt(0).text.toString())
        tool.click(R.id.imvi_translate_play)
        assertEquals("[en] good morning\n[en] good night", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
    }

    @Test
    fun languagesPickedInTheDialogGoIntoTheRequest() {
        var sent: Map<String, String> = emptyMap()
        val translator = TranslateRoutes.translator(TranslateRoutes.APP_ID, TranslateRoutes.SECRET)
        // The route is wrapped so the request parameters are kept while the translator still
        // answers.
        stub.server.route("api/trans/vip/translate") { sent = it.params; translator.handle(it) }
        val tool = openTool("文本翻译")
        tool.pick(R.id.txvi_translate_before, "英语")
        tool.pick(R.id.txvi_translate_after, "日语")
        assertEquals("英语", tool.text(R.id.txvi_translate_before))
        assertEquals("日语", tool.text(R.id.txvi_translate_after))

        tool.translate("good morning")
        waitUntil { tool.text(R.id.txvi_translate_value).isNotEmpty() }
        assertEquals("[jp] good morning", tool.text(R.id.txvi_translate_value))
        // The languages picked in the dialogs appear in the request as the codes en and jp.
        assertEquals("en", sent["from"])
        assertEquals("jp", sent["to"])
    }

    @Test
    fun emptyInputIsRefusedAndAWrongSignTakesTheErrorPath() {
        val tool = openTool("文本翻译")
        tool.translate("")
        assertEquals("请输入要翻译的文字！", ShadowToast.getTextOfLatestToast())

        // the stand-in holds another secret, so the app's sign does not match
        stub.server.route("api/trans/vip/translate", TranslateRoutes.translator(TranslateRoutes.APP_ID, "another secret"))
        tool.translate("good morning")
        // The sign mismatch comes back as an HTTP 400 whose message is shown as a toast, and the
        // result view stays empty.
        waitUntil { ShadowToast.getTextOfLatestToast().startsWith("HTTP 400") }
        assertEquals("", tool.text(R.id.txvi_translate_value))
    }
}
