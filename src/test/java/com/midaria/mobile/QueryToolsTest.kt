/*
 * Tests for the zip-code lookup and the company blacklist, driven through their search box and the
 * report form. Typing into et_tool_search runs a search, and the list is checked through its
 * adapter and view holders. A report is made either through the form, with a picture fed back as
 * the picker's result, or by posting to the stub server directly; the blacklist search must then
 * find it. The selector's static click time is reset before and after each test, so a tap from one
 * test never blocks another.
 */
package com.midaria.mobile

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.midaria.mobile.http.api.ZipCodeInquiryListApi
import com.midaria.mobile.ui.activity.CompanyBlackDetailActivity
import com.midaria.mobile.ui.activity.ReportCompanyActivity
import com.midaria.mobile.ui.activity.ToolActivity
import com.midaria.stubserver.QueryRoutes
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class QueryToolsTest {

    @get:Rule
    val stub = StubServerRule()

    /**
     * The selector ignores a tap within 600 ms of its last one; that time stays in a static field
     * from test to test while each test's clock starts again near 0.
     */
    @Before
    @After
    fun forgetSelectorTaps() {
        // -1000 rather than 0: with the clock starting near 0, any tap at time 0 or later falls at
        // least 1000 ms after, outside the 600 ms window.
        ReflectionHelpers.setStaticField(DoubleUtils::class.java, "lastClickTime", -1000L)
    }

    private fun search(tool: ToolActivity, text: String) {
        // Only the text is set; no search button is tapped, because the screens search when the
        // text changes.
        tool.findViewById<EditText>(R.id.et_tool_search).setText(text)
    }

    @Test
    fun aCityFindsItsZipCodesAndAnUnknownOneShowsTheEmptyMessage() {
        val tool = openTool("邮编查询")
        val list = tool.findViewById<RecyclerView>(R.id.recyclerView)
        search(tool, "海淀")
        // The search is finished once there is one row and it has been laid out, so the copy
        // button below can be reached.
        waitUntil { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        @Suppress("UNCHECKED_CAST")
        val row = (list.adapter as com.midaria.mobile.app.AppAdapter<ZipCodeInquiryListApi.ZipCodeDto>).getItem(0)
        // One result: "海淀" matches only "北京市海淀区", with zip code 100080.
        assertEquals("北京市海淀区" to "100080", row.addressName to row.zipCode)

        // The row's copy button puts the zip code alone on the clipboard.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_copy).performClick()
        val clipboard = tool.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("100080", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // An unknown city must bring up the empty-result toast.
        search(tool, "火星")
        // (screens of earlier tests still listen for the search too, so other toasts may follow)
        waitUntil { ShadowToast.showedToast("查询内容为空，请输入正确的城市名称查询") }
    }

    @Test
    fun aReportMadeThroughTheFormIsFoundAndItsDetailShowsIt() {
        val tool = openTool("公司黑名单")
        tool.findViewById<View>(R.id.report_company).performClick()
        // The report form opens from the blacklist screen; its recorded intent is built into
        // ReportCompanyActivity.
        val report = Robolectric.buildActivity(ReportCompanyActivity::class.java, shadowOf(tool).nextStartedActivity).setup().get()

        // one picture picked in the selector
        val app = ApplicationProvider.getApplicationContext<Application>()
        val picture = File(app.cacheDir, "proof.png")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val grid = report.findViewById<RecyclerView>(R.id.recycler_view)
        // The tap on the first grid cell opens the picture selector for result; the selector's
        // answer is faked below.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.fiv).performClick()
        val pick = shadowOf(report).nextStartedActivityForResult
        shadowOf(report).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia.generateLocalMedia(picture.absolutePath, "image/png"))))
        // After one picture is picked the grid holds two cells, which is how the test knows the
        // picture was taken in.
        waitUntil { grid.adapter!!.itemCount == 2 }

        // The form's four fields are filled with a company name, a credit code, a report type and
        // a reason.
        mapOf(R.id.company_name to "某某网络科技有限公司", R.id.company_number to "91310000MA1K000001",
            R.id.report_type to "拖欠工资", R.id.report_reason to "连续三个月未发工资")
            .forEach { (id, text) -> report.findViewById<EditText>(id).setText(text) }
        report.findViewById<View>(R.id.btn_submit).performClick()
        // The form closes only after its submit succeeds, so the blacklist search below can find
        // the new report.
        waitUntil { report.isFinishing }

        // A part of the company name is enough for the search to find the report.
        search(tool, "网络科技")
        val list = tool.findViewById<RecyclerView>(R.id.company_black_list)
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = Robolectric.buildActivity(CompanyBlackDetailActivity::class.java, shadowOf(tool).nextStartedActivity).setup().get()
        // The detail loads after it opens, so the test waits for the company name before reading
        // any field.
        waitUntil { detail.findViewById<TextView>(R.id.company_name).text.isNotEmpty() }
        // The fifth value is the user name, expected as "匿名用户", a field the form never filled in.
        assertEquals(listOf("某某网络科技有限公司", "91310000MA1K000001", "匿名用户", "拖欠工资", "连续三个月未发工资"),
            listOf(R.id.company_name, R.id.company_number, R.id.user_name, R.id.report_type, R.id.report_reason)
                .map { detail.findViewById<TextView>(it).text.toString() })

        val photos = detail.findViewById<BGANinePhotoLayout>(R.id.nine_img_view)
        assertEquals(1, photos.childCount)
        // The picture's url must point under /files/, which shows that the picture was uploaded
        // with the report.
        assertTrue(photos.getData().single().contains("/files/"))
        photos.getChildAt(0).performClick()
        // Tapping the photo opens the photo picker library's preview screen.
        assertEquals(BGAPhotoPreviewActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFormRefusesAMissingCompanyName() {
        // The form is built with no intent and gets a reason but no company name, so the name
        // check must stop it.
        val report = Robolectric.buildActivity(ReportCompanyActivity::class.java).setup().get()
        report.findViewById<EditText>(R.id.report_reason).setText("理由")
        report.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFailedZipPageIsAskedForAgainAndASearchWithNoMatchesEmptiesTheList() {
        val tool = openTool("邮编查询")
        val list = tool.findViewById<RecyclerView>(R.id.recyclerView)
        search(tool, "北京")
        // The first page of the "北京" search holds 10 rows.
        waitUntil { list.adapter!!.itemCount == 10 }
        // the second page fails once
        list.loadMoreFailingOnce(stub.server, "api/query/getZipCodeList", QueryRoutes::register)
        // Scrolling far past the end asks for the next page; that page fails once and is then
        // asked for again.
        list.scrollBy(0, 100000)
        // 12 rows means the second page was loaded on the retry, adding 2 rows to the first 10.
        waitUntil { list.adapter!!.itemCount == 12 }

        search(tool, "火星")
        // A search with no matches must clear the list and not leave the old rows showing.
        waitUntil { list.adapter!!.itemCount == 0 }
    }

    @Test
    fun aCompanySearchWithNoMatchesEmptiesTheList() {
        // A report is posted directly, so the company can be found without going through the form.
        OkHttpClient().newCall(Request.Builder().url(stub.server.baseUrl() + "api/query/reportCompany")
            .post(FormBody.Builder().add("companyName", "某某网络科技有限公司").build()).build()).execute().close()
        val tool = openTool("公司黑名单")
        val list = tool.findViewById<RecyclerView>(R.id.company_black_list)
        search(tool, "网络科技")
        // Exactly one match at first, so the empty list after the next search can only come from
        // that search.
        waitUntil { list.adapter!!.itemCount == 1 }
        search(tool, "没有这家公司")
        waitUntil { list.adapter!!.itemCount == 0 }
    }
}
