package com.midaria.mobile

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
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

@RunWith(RobolectricTestRunner::class)
class ToolsTabTest {

    @get:Rule
    val stub = StubServerRule()



    @Test
    fun catalogueFromServerOpensMd5Tool() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.tool_class_list)
        waitUntil { list.adapter!!.itemCount > 0 && findByText(list, "MD5加密") != null }
        findByText(list, "MD5加密")!!.performClick()

        val intent = shadowOf(home).nextStartedActivity
        assertEquals(ToolActivity::class.java.name, intent.component!!.className)
        val tool = Robolectric.buildActivity(ToolActivity::class.java, intent).setup().get()
        val input = tool.findViewById<EditText>(R.id.input_content)
        input.setText("abc")
        tool.findViewById<android.view.View>(R.id.btn_switch).performClick()
        assertEquals("900150983CD24FB0D6963F7D28E17F72", tool.findViewById<EditText>(R.id.result_content).text.toString())

        input.setText("  ")
        tool.findViewById<android.view.View>(R.id.btn_switch).performClick()
        assertEquals("请输入要转换的内容", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun serverDownShowsTheFailureAndKeepsTheListEmpty() {
        stub.server.stop()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertEquals(0, home.findViewById<RecyclerView>(R.id.tool_class_list).adapter!!.itemCount)
    }
}
