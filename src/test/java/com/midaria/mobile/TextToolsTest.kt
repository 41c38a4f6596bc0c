/*
 * Exercises the text tools. Each tool is opened by its catalogue name through openTool, driven by
 * typing and clicking, and its results are read back from views, toasts and the clipboard. Some
 * tools convert on a button press and others as the text is typed, and each test follows its
 * tool's own trigger.
 */
package com.midaria.mobile

import android.app.DatePickerDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.midaria.mobile.ui.activity.ToolActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.Period

@RunWith(RobolectricTestRunner::class)
class TextToolsTest {

    private val app: Context = ApplicationProvider.getApplicationContext()


    private fun ToolActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun ToolActivity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
    private fun ToolActivity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * Reads the first item of the primary clip and throws if nothing has been copied.
     */
    private fun clipboard() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun base64EncodesAndDecodesBack() {
        val tool = openTool("Base64加密")
        tool.type(R.id.input_content, "hello")
        tool.click(R.id.btn_jiami)
        assertEquals("aGVsbG8=", tool.text(R.id.result_content))
        // Decoding reads the result view and writes into the input, so clearing the input first
        // shows that the round trip restored it.
        tool.type(R.id.input_content, "")
        tool.click(R.id.btn_jiemi)
        assertEquals("hello", tool.text(R.id.input_content))

        // A single space counts as empty input, so blank text is refused with a toast.
        tool.type(R.id.input_content, " ")
        tool.click(R.id.btn_jiami)
        assertEquals("请输入要转换的内容", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun morseEncodesAndDecodesBack() {
        val tool = openTool("摩尔斯电码")
        tool.type(R.id.input_content, "SOS")
        tool.click(R.id.btn_jiami)
        assertEquals("... --- ...", tool.text(R.id.result_content))
        tool.type(R.id.input_content, "")
        tool.click(R.id.btn_jiemi)
        assertEquals("SOS", tool.text(R.id.input_content))

        // letters, digits and spaces come back (letters in capitals)
        tool.type(R.id.input_content, "Hello World 2024")
        tool.click(R.id.btn_jiami)
        // Letters are separated by spaces and words by a slash. Decoding gives capitals, so
        // mixed-case input comes back in upper case.
        assertEquals(".... . .-.. .-.. --- / .-- --- .-. .-.. -.. / ..--- ----- ..--- ....-", tool.text(R.id.result_content))
        tool.type(R.id.input_content, "")
        tool.click(R.id.btn_jiemi)
        assertEquals("HELLO WORLD 2024", tool.text(R.id.input_content))
    }

    @Test
    fun chineseTurnsToPinyinAndInitials() {
        val tool = openTool("汉字转拼音")
        tool.type(R.id.input_content, "中国")
        // The pinyin and the initials follow the typing alone, with no button press.
        assertEquals("zhongguo", tool.text(R.id.tv_1))
        assertEquals("zg", tool.text(R.id.tv_2))
        tool.click(R.id.btn_copy_2)
        assertEquals("zg", clipboard())
    }

    @Test
    fun digitsTurnToChineseAmountAsTyped() {
        val tool = openTool("数字转大写")
        tool.type(R.id.input_content, "1234.5")
        assertEquals("壹仟贰佰叁拾肆元伍角", tool.text(R.id.tv_3))
        tool.click(R.id.btn_copy_3)
        assertEquals("壹仟贰佰叁拾肆元伍角", clipboard())

        tool.type(R.id.input_content, "100010000.05")
        // Runs of zeros read as a single 零, both inside the integer part and for the missing jiao
        // before the 5 fen.
        assertEquals("壹亿零壹万元零伍分", tool.text(R.id.tv_3))
        // a lone point is no number yet: the last amount stays
        tool.type(R.id.input_content, ".")
        assertEquals("壹亿零壹万元零伍分", tool.text(R.id.tv_3))
    }

    @Test
    fun heightIsPredictedFromParentsAndSex() {
        val tool = openTool("身高预测")
        // a number too long for an Int counts as 0 instead of stopping the app
        tool.type(R.id.father_height, "99999999999")
        tool.type(R.id.mother_height, "160")
        tool.click(R.id.btn_create)
        // With the father counted as 0 and the mother at 160, (0 + 160) × 1.08 / 2 = 86.4; the
        // same formula with a father of 175 gives 180.9.
        assertEquals(86.4, tool.text(R.id.tv_result).toDouble(), 0.001)
        tool.type(R.id.father_height, "175")
        tool.click(R.id.btn_create)
        assertEquals(180.9, tool.text(R.id.tv_result).toDouble(), 0.001)
        tool.click(R.id.rb_nv)
        tool.click(R.id.btn_create)
        // For a daughter, (175 × 0.923 + 160) / 2 = 160.7625, which the wider tolerance of 0.01
        // accepts as 160.76.
        assertEquals(160.76, tool.text(R.id.tv_result).toDouble(), 0.01)
    }

    @Test
    fun pickedBirthdayGivesAgeAndSign() {
        val tool = openTool("年龄星座计算")
        tool.click(R.id.layout_choose_birthday)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months start at 0, so this is 1 January 2000.
        dialog.updateDate(2000, 0, 1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("2000-01-01", tool.text(R.id.user_birthday))
        assertEquals("摩羯座", tool.text(R.id.tv_xingzuo))
        // The expected age is computed from today's date, so the assertion holds on any day.
        val age = Period.between(LocalDate.of(2000, 1, 1), LocalDate.now()).years
        assertEquals(age.toString(), tool.text(R.id.tv_age))
    }
}
