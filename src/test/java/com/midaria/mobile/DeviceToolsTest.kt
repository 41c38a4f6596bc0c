/*
 * Feeds fake orientation events and a fake installed package to device tools, then checks what
 * they show: compass heading, level bubble, decibel gauge, device model and the app list's copy
 * and settings buttons. The orientation sensor is added to the shadow sensor manager before a tool
 * opens, so the tool finds it when it registers. send delivers an event straight to every
 * registered listener, so assertions can follow it at once.
 */
package com.midaria.mobile

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.hardware.Sensor
import android.net.Uri
import android.hardware.SensorManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.midaria.mobile.http.model.ToolsDto
import com.midaria.mobile.ui.activity.ToolActivity
import com.midaria.mobile.widget.SpiritView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DeviceToolsTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val sensorManager = app.getSystemService(SensorManager::class.java)


    private fun orientation(): Sensor {
        // TYPE_ORIENTATION values are azimuth, pitch and roll in degrees, in that order, which is
        // why send passes the roll third.
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)
        shadowOf(sensorManager).addSensor(sensor)
        return sensor
    }

    private fun send(sensor: Sensor, vararg values: Float) =
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build())

    @Test
    fun compassTurnsToTheHeading() {
        val sensor = orientation()
        val tool = openTool("指南针")
        send(sensor, 90f, 0f, 0f)
        // A heading of 90 appears as the compass view's content description, "90°".
        assertEquals("90°", tool.findViewById<View>(R.id.ccv).contentDescription)
    }

    @Test
    fun levelBubbleFollowsTheTilt() {
        val sensor = orientation()
        val spirit = openTool("水平仪").findViewById<SpiritView>(R.id.show)
        // free travel 200 px (240 panel, 40 bubble): a roll of 15° of the 30° range moves it half way right
        send(sensor, 0f, 0f, 15f)
        assertEquals(150, spirit.bubbleX)
        // With pitch 0, the bubble stays at 100, the middle of its 200 px vertical travel.
        assertEquals(100, spirit.bubbleY)
        // past the range the bubble stays on the side it was moving to
        send(sensor, 0f, 0f, 31f)
        assertEquals(200, spirit.bubbleX)
        send(sensor, 0f, 0f, -31f)
        assertEquals(0, spirit.bubbleX)
    }

    @Test
    fun decibelGaugeShowsTheFedValues() {
        val gauge = openTool("分贝仪").findViewById<View>(R.id.compass_servant)
        // each value the pointer reaches asks the fragment for the next one, a random 30..118
        val seen = mutableSetOf<String>()
        // Each pass moves the looper 400 ms on, so the pointer can reach a value and ask for the
        // next one; three different descriptions show that new values keep arriving.
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            seen += gauge.contentDescription.toString()
            seen.size >= 3
        }
        // Descriptions read "N dB", and each N must fall in the 30..118 range the values are drawn
        // from.
        seen.forEach { assertTrue(it, it.removeSuffix(" dB").toInt() in 30..118) }
    }

    @Test
    fun deviceDetailsShowTheModel() {
        val tool = openTool("设备信息")
        // The details screen must show Build.MODEL as Robolectric reports it.
        assertEquals(android.os.Build.MODEL, tool.findViewById<TextView>(R.id.xinghao).text.toString())
    }

    @Test
    fun appListShowsInstalledAppAndCopiesItsInfo() {
        // The label is set through nonLocalizedLabel, so the app's name can be read without any
        // resources.
        val info = PackageInfo().apply {
            packageName = "com.example.notes"
            versionName = "2.3"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.example.notes"
                nonLocalizedLabel = "Notes"
            }
        }
        shadowOf(app.packageManager).installPackage(info)
        val settings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.example.notes"))
        // A resolve entry is registered so that the app-details settings intent resolves in the
        // shadow package manager.
        shadowOf(app.packageManager).addResolveInfoForIntent(settings, ResolveInfo())
        val list = openTool("应用管理").findViewById<RecyclerView>(R.id.app_list)
        waitUntil { findByText(list, "com.example.notes") != null }
        // The grandparent of the matched package text is the row holding the name and both
        // buttons.
        val row = findByText(list, "com.example.notes")!!.parent.parent as View
        assertEquals("Notes", row.findViewById<TextView>(R.id.app_name).text.toString())

        row.findViewById<View>(R.id.copy_app_info).performClick()
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
        assertTrue(clip.toString(), clip.contains("com.example.notes"))

        row.findViewById<View>(R.id.go_app_detail).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        // The settings intent is read from the application's shadow and must carry the package:
        // URI of the tapped app.
        assertEquals("package:com.example.notes", started.dataString)
    }

    @Test
    fun deviceToolsLevelBubbleStaysOnItsSidePastTheRange() {
        val sensor = orientation()
        // The ToolsDto is built directly with a LevelFragment class name, instead of being taken
        // from the catalogue.
        ToolActivity.start(app, ToolsDto(0, "水平仪", "com.midaria.devicetools.ui.LevelFragment", false, 0))
        val tool = Robolectric.buildActivity(ToolActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val spirit = tool.findViewById<SpiritView>(R.id.show)
        send(sensor, 0f, 0f, 31f)
        assertEquals(200, spirit.bubbleX)
        send(sensor, 0f, 0f, -31f)
        assertEquals(0, spirit.bubbleX)
    }
}
