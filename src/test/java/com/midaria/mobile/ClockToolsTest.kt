/*
 * Opens tools from the bundled tools_data catalogue the way a tap does, then checks them under
 * Robolectric: digital clock, stopwatch, scoreboard flip cards, handheld barrage preview,
 * make-a-choice backed by the Room database, page-turn clock and compass clock. Time passes by
 * idling the main looper for set durations. Gestures are built with MotionEvent.obtain, with times
 * counted from one uptime base. Database reads and writes run on a side thread that is joined, and
 * rows a test deletes are put back because the database outlives the test. Threads are counted
 * through Thread.getAllStackTraces to show that timers and choice loops end once the screen is
 * destroyed.
 */
package com.midaria.mobile

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextClock
import android.widget.TextView
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.GsonUtils
import com.bytedance.sdk.commonsdk.biz.proguard.agent.ChoiceEntity
import com.bytedance.sdk.commonsdk.biz.proguard.nq.AppDatabase
import com.midaria.mobile.http.model.ToolsBeanDto
import com.midaria.mobile.ui.activity.EditChoiceActivity
import com.midaria.mobile.ui.activity.HandheldBarragePreviewActivity
import com.midaria.mobile.ui.activity.ToolActivity
import com.midaria.mobile.ui.fragment.MakeAChoiceFragment
import com.midaria.mobile.widget.FlipLayout
import com.midaria.mobile.widget.card.NumCardView
import com.midaria.mobile.widget.compassclock.TimeDiskView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystem
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ClockToolsTest {

    /** Opens the catalogue's tool of this name the way a tap does: through ToolActivity.start. */
    private fun openToolController(name: String): ActivityController<ToolActivity> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The catalogue's data holds groups whose children are the tools, and flatMap gathers
        // every tool into one list.
        val json = app.resources.openRawResource(R.raw.tools_data).bufferedReader().readText()
        ToolActivity.start(app, GsonUtils.fromJson(json, ToolsBeanDto::class.java).data.flatMap { it.children }.single { it.toolsName == name })
        // setup takes the activity through create, start, resume and visible, so the views have
        // sizes before any touch is sent.
        return Robolectric.buildActivity(ToolActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /**
     * Depth-first search that checks root before its children and returns the first view of the
     * given type, or null if there is none.
     */
    private fun find(root: View, type: Class<*>): View? {
        if (type.isInstance(root)) return root
        if (root is android.view.ViewGroup) {
            for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        }
        return null
    }

    @Test
    fun digitalClockShowsTheCurrentHourAndMinute() {
        val tool = openToolController("数字时钟").get()
        val clock = find(tool.window.decorView, TextClock::class.java) as TextClock
        // Robolectric never reports the window as shown; tell the clock, as the system does on screen.
        clock.onVisibilityAggregated(true)
        val format = SimpleDateFormat("HH:mm")
        val now = ShadowSystem.currentTimeMillis() // the clock the app sees under Robolectric
        val shown = clock.text.toString()
        // The clock's text is read before now, so it may still show the previous minute if the
        // minute turned in between; both readings are accepted.
        assertTrue(shown, shown == format.format(Date(now)) || shown == format.format(Date(now - 60_000)))
        // The tool must also keep the screen on while it is open.
        assertTrue(tool.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }

    /** Centiseconds of each "#n     mm:ss.cc" lap line. */
    private fun laps(sign: TextView): List<Int> =
        Regex("#\\d+ +(\\d+):(\\d+)\\.(\\d+)").findAll(sign.text).map { m ->
            val (min, sec, cs) = m.destructured
            (min.toInt() * 60 + sec.toInt()) * 100 + cs.toInt()
        }.toList()

    @Test
    fun stopwatchCountsWhileRunningAndRecordsALap() {
        val tool = openToolController("秒表计时").get()
        val start = tool.findViewById<View>(R.id.imvi_stopwatchactivity_start)
        val lap = tool.findViewById<View>(R.id.imvi_stopwatchactivity_clear)
        val sign = tool.findViewById<TextView>(R.id.txvi_stopwatchactivity_sign)
        val looper = shadowOf(Looper.getMainLooper())
        // The start view both starts and pauses the stopwatch, and the clear view records a lap
        // while it runs.
        start.performClick()
        looper.idleFor(Duration.ofMillis(1500))
        lap.performClick()
        assertEquals(1, laps(sign).size)
        // 1.5 s of looper time gives a first line such as "#1     00:01.50", which parses to
        // (0×60+1)×100+50 = 150 cs; up to 155 allows for the looper's step.
        assertTrue(sign.text.toString(), laps(sign)[0] in 150..155)

        start.performClick() // pause: the next 3 s do not count
        looper.idleFor(Duration.ofMillis(3000))
        start.performClick() // resume
        looper.idleFor(Duration.ofMillis(500))
        lap.performClick()
        // Only the 0.5 s after resuming counts, so the second lap is 50 to 55 cs after the first,
        // for example 150 then 200; counting the paused 3 s would have made it 350 more.
        assertTrue(sign.text.toString(), laps(sign)[1] - laps(sign)[0] in 50..55)
        // Lap lines are separated by a blank line.
        assertTrue(sign.text.toString().contains("\n\n#2 "))
    }

    @Test
    fun scoreboardCardTurnsToTheNextNumberOnAnUpwardDrag() {
        val tool = openToolController("计分板").get()
        val card = tool.findViewById<NumCardView>(R.id.view_scoreboard_left1)
        // The card must already be laid out for its touch coordinates to land on it.
        assertTrue(card.height > 0)
        val t = SystemClock.uptimeMillis()
        val x = card.width / 2f
        // The drag starts at three quarters of the card's height and moves up by 0.7 of it, to
        // 0.05: for a height of 200, from y 150 to y 10.
        val y = card.height * 0.75f
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - card.height * 0.7f, 0))
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - card.height * 0.7f, 0))
        // 600 ms of looper time lets the flip finish before cardIndex is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(1, card.cardIndex)

        // A touch without a drag leaves the card where it is.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_DOWN, x, y, 0))
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(1, card.cardIndex)
    }

    @Test
    fun barragePreviewOpensWithTheTypedText() {
        val tool = openToolController("手持弹幕").get()
        tool.findViewById<EditText>(R.id.input_content).setText("前方高能")
        // Choosing the normal style makes text_normal mirror what was typed.
        tool.findViewById<View>(R.id.radio_normal).performClick()
        assertEquals("前方高能", tool.findViewById<TextView>(R.id.text_normal).text.toString())
        tool.findViewById<View>(R.id.preview_in_full_screen).performClick()

        val intent = shadowOf(tool).nextStartedActivity
        assertEquals(HandheldBarragePreviewActivity::class.java.name, intent.component!!.className)
        // The preview is built only from the intent the tool started, so the text and style reach
        // it through that intent.
        val preview = Robolectric.buildActivity(HandheldBarragePreviewActivity::class.java, intent).setup().get()
        val text = preview.findViewById<TextView>(R.id.barrage_text_normal)
        assertEquals(View.VISIBLE, text.visibility)
        assertEquals("前方高能", text.text.toString())
        // The rainbow style stays hidden because normal was chosen.
        assertEquals(View.GONE, preview.findViewById<View>(R.id.barrage_text_rainbow).visibility)
    }

    @Test
    fun makeAChoiceStopsOnASavedChoiceAndAnAddedOneComesUp() {
        val dao = AppDatabase.getInstance().choiceDao()
        // Room refuses the main thread, which the test runs on.
        fun saved(): List<String> { var list = emptyList<String>(); thread { list = dao.getAll().map { it.text } }.join(); return list }
        // The tool reads its choices from this database, and the test needs at least six stored
        // before it opens.
        waitUntil { saved().size >= 6 }
        val controller = openToolController("帮我选择")
        val tool = controller.get()
        val result = tool.findViewById<TextView>(R.id.tv_result)
        val toggle = tool.findViewById<TextView>(R.id.shapeTextView2)

        // edit choices: add one
        tool.findViewById<View>(R.id.edit_choice).performClick()
        val intent: Intent = shadowOf(tool).nextStartedActivity
        assertEquals(EditChoiceActivity::class.java.name, intent.component!!.className)
        val edit = Robolectric.buildActivity(EditChoiceActivity::class.java, intent).setup().get()
        val list = edit.findViewById<RecyclerView>(R.id.rv_choice_list)
        // The edit list is complete once its count is non-zero and equals the number of saved
        // rows.
        waitUntil { list.adapter!!.itemCount > 0 && list.adapter!!.itemCount == saved().size }
        val before = list.adapter!!.itemCount
        edit.findViewById<EditText>(R.id.et_choice).setText("吃火锅")
        edit.findViewById<View>(R.id.btn_add_choice).performClick()
        waitUntil { list.adapter!!.itemCount == before + 1 }
        // Finishing the editor and pausing then resuming the tool acts out a return to it; the
        // added choice must then come up in the cycling.
        edit.finish()
        controller.pause().resume()

        val saved = saved()
        assertTrue(saved.contains("吃火锅"))
        val seen = HashSet<String>()
        // The toggle is clicked on each pass until its label reads 停止, the running state.
        waitUntil { toggle.performClick(); toggle.text == "停止" }
        // Every result shown is collected until the added choice has appeared.
        waitUntil { seen.add(result.text.toString()); seen.contains("吃火锅") }
        toggle.performClick()
        assertEquals("开始", toggle.text.toString())
        // After stopping, two readings 300 ms apart must match, and the result must be one of the
        // saved choices.
        Thread.sleep(300)
        val chosen = result.text.toString()
        Thread.sleep(300)
        assertEquals(chosen, result.text.toString())
        assertTrue(chosen, saved.contains(chosen))
    }

    @Test
    fun pageTurnClockCatchesUpAfterAStallAndStopsTickingWhenClosed() {
        // java.util.Timer names its threads Timer-n, so this count rises by one while the
        // page-turn clock runs.
        fun timerThreads() = Thread.getAllStackTraces().keys.count { it.isAlive && it.name.startsWith("Timer-") }
        val before = timerThreads()
        val controller = openToolController("翻页时钟")
        val seconds = controller.get().findViewById<FlipLayout>(R.id.bit_flip_3)
        assertEquals(before + 1, timerThreads())
        // the main thread busy for three seconds: once it is free, the seconds card shows the time again
        Thread.sleep(3000)
        // The seconds card matching the current second from Calendar shows that the clock has
        // caught up.
        waitUntil { seconds.value == Calendar.getInstance().get(Calendar.SECOND) }
        // Going through pause, stop and destroy must end the clock's timer thread, bringing the
        // count back to its earlier value.
        controller.pause().stop().destroy()
        waitUntil { timerThreads() == before }
    }

    /**
     * Room calls run on a side thread that is joined, as in saved above.
     */
    private fun savedChoices(): List<ChoiceEntity> {
        var list = emptyList<ChoiceEntity>()
        thread { list = AppDatabase.getInstance().choiceDao().getAll() }.join()
        return list
    }

    @Test
    fun makeAChoiceShowsChoicesOnTheMainThreadAndGoesOnWithFewerChoices() {
        waitUntil { savedChoices().size >= 6 }
        val choices = savedChoices()
        val controller = openToolController("帮我选择")
        val result = controller.get().findViewById<TextView>(R.id.tv_result)
        val toggle = controller.get().findViewById<TextView>(R.id.shapeTextView2)
        val offMain = AtomicInteger()
        // Counts every change to the result text made from a thread other than the main one; the
        // count must stay zero.
        result.doOnTextChanged { _, _, _, _ -> if (Looper.myLooper() != Looper.getMainLooper()) offMain.incrementAndGet() }
        waitUntil { toggle.performClick(); toggle.text == "停止" }
        val seen = HashSet<String>()
        // Three different results seen means the cycle is running.
        waitUntil { seen.add(result.text.toString()); seen.size >= 3 }
        assertEquals(0, offMain.get())

        // stopped on any choice but the last, so the next one is past the end of a list of one
        waitUntil { result.text.toString() != choices.last().text }
        toggle.performClick()
        // The deleted entities are kept so that finally can insert them back, leaving one choice
        // in the database.
        val removed = choices.drop(1)
        thread { removed.forEach { AppDatabase.getInstance().choiceDao().delete(it) } }.join()
        try {
            controller.pause().resume()
            Thread.sleep(300) // the reload runs on its own thread
            toggle.performClick()
            // With one choice left, the result has to come to that choice's text.
            waitUntil { result.text.toString() == choices.first().text }
            toggle.performClick()
        } finally {
            // the database outlives the test
            thread { AppDatabase.getInstance().choiceDao().insert(*removed.toTypedArray()) }.join()
        }
    }

    @Test
    fun makeAChoiceStopsCyclingWhenClosed() {
        // Counts the threads whose stack holds MakeAChoiceFragment's startRandom, which are the
        // threads running the choice loop.
        fun loops() = Thread.getAllStackTraces().values.count { stack ->
            stack.any { it.className == MakeAChoiceFragment::class.java.name && it.methodName.contains("startRandom") }
        }
        waitUntil { savedChoices().size >= 6 }
        // a loop that an earlier test stopped may still be ending
        waitUntil { loops() == 0 }
        val controller = openToolController("帮我选择")
        val toggle = controller.get().findViewById<TextView>(R.id.shapeTextView2)
        waitUntil { toggle.performClick(); toggle.text == "停止" }
        // Exactly one loop runs after starting, and it must be gone once the controller is
        // destroyed.
        waitUntil { loops() == 1 }
        controller.pause().stop().destroy()
        waitUntil { loops() == 0 }
    }

    /** Touch events on a disk of the compass clock at the given angles (degrees, screen coordinates) round its centre. */
    private fun dragDisk(disk: View, radius: Int, vararg angles: Double, release: Boolean = true) {
        // Points lie at 0.8 of the radius from the centre (radius, radius), with 0° to the right
        // and 90° down, since screen y grows downward. For a radius of 100, 90° is (100, 180).
        // Moves are 10 ms apart, and ACTION_UP follows 5 ms after the last point unless release is
        // false.
        val t = SystemClock.uptimeMillis()
        angles.forEachIndexed { n, deg ->
            val x = radius + radius * 0.8f * Math.cos(Math.toRadians(deg)).toFloat()
            val y = radius + radius * 0.8f * Math.sin(Math.toRadians(deg)).toFloat()
            val action = if (n == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            disk.dispatchTouchEvent(MotionEvent.obtain(t, t + n * 10L, action, x, y, 0))
            if (release && n == angles.size - 1)
                disk.dispatchTouchEvent(MotionEvent.obtain(t, t + n * 10L + 5, MotionEvent.ACTION_UP, x, y, 0))
        }
    }

    /** The compass clock before it starts ticking (500 ms after opening), with a listener set so gestures reach it. */
    private fun compassClock(): TimeDiskView {
        val tool = openToolController("罗盘时钟").get()
        val clock = find(tool.window.decorView, TimeDiskView::class.java) as TimeDiskView
        clock.setOnTimeChangeListener { _, _, _, _ -> }
        // Disk animations would otherwise run their frames on ahead of the clock, past the 500 ms.
        ShadowChoreographer.setPaused(true)
        return clock
    }

    @Test
    fun compassClockReadoutFollowsTheHourDiskAndTheAmPmButton() {
        val clock = compassClock()
        val looper = shadowOf(Looper.getMainLooper())
        // The looper is idled before each reading, so the readout reflects the updates posted by
        // the disk.
        fun readout(): String { looper.idle(); return clock.timeText.text.toString() }
        // A single point with release makes a tap on the AM/PM view.
        fun tapAmPm() = dragDisk(clock.amPmView, clock.amPmView.radius, 0.0)

        clock.setTime(15, 0, 0)
        dragDisk(clock.hourDisk, clock.hourDisk.radius, 90.0, 150.0, 210.0) // two hours on, 3 to 5
        // From 15:00, the drag moves the disk to 5 o'clock while it is still PM; tapping AM/PM
        // then switches 17:00 to 05:00:00.
        assertEquals(5, clock.hour12)
        tapAmPm()
        assertEquals("05:00:00", readout())
        dragDisk(clock.hourDisk, clock.hourDisk.radius, 90.0, 150.0) // 5 to 7
        assertEquals("07:00:00", readout())

        clock.setTime(12, 30, 0) // noon
        // 12:30 counts as PM with hour12 12; tapping AM/PM gives 00:30, and tapping again gives
        // 12:30.
        assertTrue(clock.isPm)
        assertEquals(12, clock.hour12)
        assertEquals("PM", clock.amPmView.amPm)
        tapAmPm()
        assertEquals("00:30:00", readout())
        tapAmPm()
        assertEquals("12:30:00", readout())

        clock.setTime(0, 30, 0) // midnight
        assertFalse(clock.isPm)
        assertEquals(12, clock.hour12)
        // Midnight is AM, yet both hour12 and the hour disk read 12, not 0.
        assertEquals(12, clock.hourDisk.hour)
    }

    @Test
    fun compassClockHourDiskTurnedBackPicksTheNearestHour() {
        val clock = compassClock()
        // With release false, the finger stays down, so the hour is read mid-drag; the next drag
        // starts with a new ACTION_DOWN.
        dragDisk(clock.hourDisk, clock.hourDisk.radius, 90.0, 65.0, release = false) // 25 degrees back from hour 1
        assertEquals(12, clock.hourDisk.hour)
        dragDisk(clock.hourDisk, clock.hourDisk.radius, 90.0, 40.0) // 50 degrees back
        assertEquals(11, clock.hourDisk.hour)
        // After release, hour12 takes the disk's hour.
        assertEquals(11, clock.hour12)
    }

    @Test
    fun scoreboardCardTouchedAgainDuringAFlipTakesTheNewDrag() {
        val tool = openToolController("计分板").get()
        val card = tool.findViewById<NumCardView>(R.id.view_scoreboard_left1)
        val looper = shadowOf(Looper.getMainLooper())
        val x = card.width / 2f
        val y = card.height * 0.75f
        val t = SystemClock.uptimeMillis()
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - card.height * 0.7f, 0))
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - card.height * 0.7f, 0))
        // Touched again at once, while the 400 ms flip to 1 runs, and dragged on.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_DOWN, x, y, 0))
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x, y - card.height * 0.7f, 0))
        looper.idleFor(Duration.ofMillis(100))
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y - card.height * 0.7f, 0))
        looper.idleFor(Duration.ofMillis(600))
        // The second drag counts from the flip already under way, so the card ends at 2 rather
        // than staying at 1.
        assertEquals(2, card.cardIndex)
    }
}
