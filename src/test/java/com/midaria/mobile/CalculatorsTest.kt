/*
 * Drives three calculator tools by tapping their buttons and reading their text views: the
 * standard calculator, currency exchange against the stub server's rates, and the kinship
 * calculator. StubServerRule gives each test a running server, and one test stops it to check the
 * offline path. tap runs the main looper after every click, so each key is handled before the next
 * one arrives. Expected exchange amounts are rebuilt from ExchangeRoutes.rate, so the assertions
 * follow whatever rates the stub serves.
 */
package com.midaria.mobile

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midaria.mobile.ui.activity.ToolActivity
import com.midaria.stubserver.ExchangeRoutes
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.math.RoundingMode

@RunWith(RobolectricTestRunner::class)
class CalculatorsTest {

    /**
     * The rule's server field is also reached directly, to stop the server before a tool opens.
     */
    @get:Rule
    val stub = StubServerRule()




    /** One tap after another: ButterKnife's debouncing listener takes the next click once the looper has run. */
    private fun ToolActivity.tap(vararg ids: Int) = ids.forEach {
        findViewById<View>(it).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the text as a String, so assertEquals compares it with the expected String rather
     * than with a CharSequence.
     */
    private fun ToolActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun standardCalculatorGivesTheExpressionAndItsResult() {
        val tool = openTool("标准计算器")
        // 12+3x4 shows 24, not 60, so multiplication is applied before addition; the display keeps
        // the whole expression followed by =result.
        tool.tap(R.id.btn_1, R.id.btn_2, R.id.btn_add, R.id.btn_3, R.id.btn_multiply, R.id.btn_4, R.id.btn_equal)
        assertEquals("12+3x4=24", tool.text(R.id.tv_num))

        // Division in double arithmetic: by zero gives Infinity, which the next keys can go on with.
        tool.tap(R.id.btn_AC, R.id.btn_7, R.id.btn_divide, R.id.btn_0, R.id.btn_equal)
        assertEquals("7÷0=Infinity", tool.text(R.id.tv_num))
        // 50 followed by % becomes 0.5, and a point typed first reads as 0.2, so 0.5+0.2 gives
        // 0.7.
        tool.tap(R.id.btn_AC, R.id.btn_5, R.id.btn_0, R.id.btn_percent, R.id.btn_add, R.id.btn_point, R.id.btn_2, R.id.btn_equal)
        assertEquals("0.5+0.2=0.7", tool.text(R.id.tv_num))
    }

    @Test
    fun zerosCountInTheCurrentNumberAndDelWorksAfterAc() {
        val tool = openTool("标准计算器")
        // A leading minus puts an implicit 0 in front, and the 0 in 20 must stay part of the
        // number: 0-20x3 = 0-60 = -60.
        tool.tap(R.id.btn_subtract, R.id.btn_2, R.id.btn_0, R.id.btn_multiply, R.id.btn_3, R.id.btn_equal)
        assertEquals("0-20x3=-60", tool.text(R.id.tv_num))
        // after a result, AC clears the lock that holds back the first DEL
        tool.tap(R.id.btn_AC, R.id.btn_5, R.id.btn_6, R.id.btn_del)
        // After AC, 5 then 6 then DEL leaves 5, so DEL removes only the last digit.
        assertEquals("5", tool.text(R.id.tv_num))
    }

    @Test
    fun equalsOnTheSignLeftOfANegativeResultChangesNothing() {
        val tool = openTool("标准计算器")
        tool.tap(R.id.btn_subtract, R.id.btn_5, R.id.btn_equal)
        assertEquals("0-5=-5", tool.text(R.id.tv_num))
        // the first DEL after a result removes nothing, the second leaves "-"
        tool.tap(R.id.btn_del, R.id.btn_del, R.id.btn_equal)
        // After the two DELs, equals brings the display back to 0.
        assertEquals("0", tool.text(R.id.tv_num))
    }

    /**
     * Multiplies in double, converts to BigDecimal, and rounds half-up to two places.
     * stripTrailingZeros drops the zeros, and toPlainString keeps the result from turning into
     * exponent form: 100×7.0 gives 700.00, then 7E+2, then "700".
     */
    private fun amount(money: Double, rate: Double) =
        BigDecimal(money * rate).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    @Test
    fun exchangeConvertsAtTheServersRatesAndThePickerChangesARow() {
        val tool = openTool("汇率换算")
        // The second and third rows fill in only after the server's rates have arrived, so both
        // are awaited before any key is typed.
        waitUntil { tool.text(R.id.country_money2).isNotEmpty() && tool.text(R.id.country_money3).isNotEmpty() }
        tool.tap(R.id.btn_1, R.id.btn_0, R.id.btn_0)
        assertEquals("100", tool.text(R.id.country_money1))
        assertEquals(amount(100.0, ExchangeRoutes.rate("CNY", "USD")), tool.text(R.id.country_money2))
        assertEquals(amount(100.0, ExchangeRoutes.rate("CNY", "EUR")), tool.text(R.id.country_money3))

        // Tapping the second row's title opens a currency list dialog; ShadowDialog's latest
        // dialog is the one just shown.
        tool.tap(R.id.country_title2)
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_dialog_content)
        waitUntil { findByText(list, "日元") != null }
        (findByText(list, "日元")!!.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("JPY", tool.text(R.id.country_coin_type2))
        // The row is recalculated for JPY only after that rate is fetched, so the new amount is
        // awaited rather than asserted at once.
        waitUntil { tool.text(R.id.country_money2) == amount(100.0, ExchangeRoutes.rate("CNY", "JPY")) }
    }

    @Test
    fun exchangeWithTheServerDownSaysSoAndShowsNoRate() {
        // The server is stopped before the tool opens, so the rate request fails from the start;
        // the awaited toast marks that failure.
        stub.server.stop()
        val tool = openTool("汇率换算")
        waitUntil { ShadowToast.getLatestToast() != null }
        tool.tap(R.id.btn_5)
        assertEquals("5", tool.text(R.id.country_money1))
        // With no rate, the second row stays empty while the first row echoes the typed 5.
        assertEquals("", tool.text(R.id.country_money2))
    }

    @Test
    fun kinshipNamesTheChainBothWays() {
        val tool = openTool("亲戚计算")
        // Each father key adds a link, shown joined as 父的父; equals gives the name, and each_other
        // then gives the reverse name from the other person's side.
        tool.tap(R.id.btn_fathter, R.id.btn_fathter, R.id.btn_equal)
        assertEquals("父的父", tool.text(R.id.tv_relation))
        assertEquals("爷爷", tool.text(R.id.tv_call))
        tool.tap(R.id.btn_each_other)
        assertEquals("孙子/孙女", tool.text(R.id.tv_call))

        // The same chain on the mother's side gives the maternal names, so the side of the family
        // is carried through the whole chain.
        tool.tap(R.id.btn_AC, R.id.btn_mother, R.id.btn_mother, R.id.btn_equal)
        assertEquals("外孙/外孙女", tool.text(R.id.tv_call))
        tool.tap(R.id.btn_each_other)
        assertEquals("外婆", tool.text(R.id.tv_call))

        // 夫 tells my sex: my husband's father calls me 儿媳.
        tool.tap(R.id.btn_AC, R.id.btn_husband, R.id.btn_fathter, R.id.btn_each_other, R.id.btn_equal)
        assertEquals("儿媳", tool.text(R.id.tv_call))
    }

    @Test
    fun kinshipSaysWhenItHasNoNameAndDelEditsTheChain() {
        val tool = openTool("亲戚计算")
        tool.tap(R.id.btn_fathter, R.id.btn_son, R.id.btn_equal)
        // A father's son has no single name here, so the app's relation_unknown string is shown.
        // DEL then drops only the last link, and 父 chains with 母 into 父的母.
        assertEquals(tool.getString(R.string.relation_unknown), tool.text(R.id.tv_call))
        tool.tap(R.id.btn_del, R.id.btn_mother, R.id.btn_equal)
        assertEquals("父的母", tool.text(R.id.tv_relation))
        assertEquals("奶奶", tool.text(R.id.tv_call))
    }
}
