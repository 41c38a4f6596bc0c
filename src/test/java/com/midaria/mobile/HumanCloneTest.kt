/*
 * Tests for the digital-human clone tool: making a clone from a picked video, listing it,
 * synthesizing a voiced video with it and playing the result. The helpers reach a tab page through
 * the single HumanCloneFragment's child fragment manager. They open an add screen by tapping the
 * page's fab and building the activity from the intent recorded on the tool. Some tests seed a
 * clone by posting the cloneHuman form to the stub server with OkHttp before any screen opens, so
 * the screens find it when they load their lists. Reflection writes private state that a device
 * would otherwise supply: the selector's static click time and the recorder's output file.
 */
package com.midaria.mobile

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.hjq.demo.ui.activity.VideoPlayActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.midaria.mobile.ui.activity.CloneHumanActivity
import com.midaria.mobile.ui.activity.SynthesizeVideoActivity
import com.midaria.mobile.ui.activity.ToolActivity
import com.midaria.mobile.ui.fragment.HumanCloneFragment
import com.midaria.mobile.ui.fragment.MyHumanCloneFragment
import com.midaria.mobile.ui.fragment.SynthesizedVideoFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HumanCloneTest {

    @get:Rule
    val stub = StubServerRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The tab page of this type inside the human-clone tool. */
    private inline fun <reified F : Fragment> page(tool: ToolActivity): F =
        tool.supportFragmentManager.fragments.filterIsInstance<HumanCloneFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<F>().single()

    /** Taps the page's add button and starts the screen it opens. */
    private inline fun <reified A : Activity> openFromFab(tool: ToolActivity, page: Fragment): A {
        // The fab's click starts its screen from the fragment; Robolectric records the intent on
        // the tool activity, which is why the next line pops it from shadowOf(tool).
        page.requireView().findViewById<View>(R.id.fab_add).performClick()
        return Robolectric.buildActivity(A::class.java, shadowOf(tool).nextStartedActivity).setup().get()
    }

    /** Pulls the page's list down to refresh it, as the user does. */
    private fun refresh(page: Fragment) = page.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()

    /**
     * Picks a video file in the selector that the button opened, as its confirm does. The selector ignores an
     * open within 600 ms of the last one, kept in a static that outlives each test: it is cleared for this open
     * and put back after, so no other test's pick and this one see each other.
     */
    private fun pickVideo(clone: CloneHumanActivity) {
        // lastClickTime is a private static field, so it is reached by reflection, and getLong and
        // setLong take null as their receiver.
        val guard = DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }
        val last = guard.getLong(null)
        // With the stored time at 0 and the clock moved on by one second, the click below falls
        // more than 600 ms after the last one, so the selector opens.
        guard.setLong(null, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clone.findViewById<View>(R.id.btn_select_video).performClick()
        guard.setLong(null, last)
        // The file gets 64 bytes of content (0 to 63), so the picked video is not empty.
        val video = File(app.cacheDir, "me.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // The result listener is read from the singleton selector config, so it exists only after
        // the click above has opened the selector; calling it delivers the pick as the selector
        // itself would.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia.generateLocalMedia(video.absolutePath, "video/mp4")))
    }

    @Test
    fun cloningAddsACloneToMyClonesAndToTheSynthesisPicker() {
        val tool = openTool("数字人克隆")
        val mine = page<MyHumanCloneFragment>(tool)
        val clone = openFromFab<CloneHumanActivity>(tool, mine)
        pickVideo(clone)
        // The first submit has a video but no name, so it must stop at the name prompt and not
        // finish the screen.
        clone.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("请输入数字人名称", ShadowToast.getTextOfLatestToast())
        clone.findViewById<EditText>(R.id.et_human_name).setText("小明")
        clone.findViewById<View>(R.id.btn_submit).performClick()
        // The screen finishes only after the clone request succeeds, so this waits for that to
        // happen before the success toast is read.
        waitUntil { clone.isFinishing }
        assertEquals("数字人克隆成功", ShadowToast.getTextOfLatestToast())

        // The page does not reload on its own when the clone screen closes, so a refresh is pulled
        // before its list is read.
        refresh(mine)
        val list = mine.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The count must reach exactly 1, so a clone that was already listed would keep this wait
        // from passing.
        waitUntil { list.adapter!!.itemCount == 1 }
        assertNotNull(findByText(list, "小明"))

        // The synthesis screen loads its clone picker itself, so the new clone must show there
        // without any refresh.
        val synthesize = openFromFab<SynthesizeVideoActivity>(tool, page<SynthesizedVideoFragment>(tool))
        val picker = synthesize.findViewById<RecyclerView>(R.id.rv_human_clone_list)
        waitUntil { picker.adapter!!.itemCount == 1 }
        assertNotNull(findByText(picker, "小明"))
    }

    @Test
    fun aSynthesisShowsInProgressThenSucceededAndPlaysTheVideo() {
        // The clone's video url is kept, because the final check expects the synthesized video to
        // play from this same url.
        val cloneVideo = stub.server.baseUrl() + "files/me.mp4"
        // The clone is seeded by posting the same form fields (videoName and videoUrl) directly,
        // so this test does not go through the clone screen.
        OkHttpClient().newCall(Request.Builder().url(stub.server.baseUrl() + "api/ai/cloneHuman")
            .post(FormBody.Builder().add("videoName", "小明").add("videoUrl", cloneVideo).build()).build()).execute().close()
        val tool = openTool("数字人克隆")
        val videos = page<SynthesizedVideoFragment>(tool)
        val synthesize = openFromFab<SynthesizeVideoActivity>(tool, videos)
        val picker = synthesize.findViewById<RecyclerView>(R.id.rv_human_clone_list)
        waitUntil { picker.findViewHolderForAdapterPosition(0) != null }
        // Tapping the first row selects the seeded clone; without a selection, the submit asks for
        // one, as the test further down shows.
        picker.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // record: the recorder writes its file between the two taps
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val record = synthesize.findViewById<View>(R.id.btn_record)
        // Audio permission is granted beforehand, so this tap starts recording and does not ask
        // for permission.
        record.performClick()
        (SynthesizeVideoActivity::class.java.getDeclaredField("recordFile").apply { isAccessible = true }
            .get(synthesize) as File).writeBytes(ByteArray(64))
        // Between the taps the test wrote 64 zero bytes into the private recordFile, as the
        // recorder would have; this second tap stops recording, leaving a non-empty file to
        // upload.
        record.performClick()
        synthesize.findViewById<EditText>(R.id.et_video_title).setText("问候")
        synthesize.findViewById<View>(R.id.btn_submit).performClick()
        // The screen finishes only once the synthesis request has gone through, and the toast
        // confirms it.
        waitUntil { synthesize.isFinishing }
        assertEquals("视频合成请求已提交", ShadowToast.getTextOfLatestToast())

        val list = videos.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The status is expected to move on from one fetch to the next, so each refresh is waited
        // out before the next is pulled: first "合成中", then "合成成功".
        refresh(videos)
        waitUntil { findByText(list, "合成中") != null }
        refresh(videos)
        waitUntil { findByText(list, "合成成功") != null }
        assertNotNull(findByText(list, "问候"))

        // Tapping the finished video starts the player from the tool; its intent is built into a
        // VideoPlayActivity below.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val play = shadowOf(tool).nextStartedActivity
        val player = Robolectric.buildActivity(VideoPlayActivity::class.java, play).setup().get()
        val video = player.findViewById<ViewGroup>(R.id.pv_video_play_view).getChildAt(0) as VideoView
        // The player's first child is a VideoView whose path must be the clone's source video, the
        // url seeded at the start.
        assertEquals(cloneVideo, shadowOf(video).videoPath)
    }

    @Test
    fun submitWithoutAVideoOrACloneShowsTheScreensMessage() {
        // This screen is built directly, with no intent; it gets a name but no video, so the video
        // prompt must win.
        val clone = Robolectric.buildActivity(CloneHumanActivity::class.java).setup().get()
        clone.findViewById<EditText>(R.id.et_human_name).setText("小明")
        clone.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("请选择一个视频", ShadowToast.getTextOfLatestToast())

        // No clone is picked, so the submit must ask for one before checking anything else.
        val synthesize = Robolectric.buildActivity(SynthesizeVideoActivity::class.java).setup().get()
        synthesize.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("请选择一个数字人", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun submitWhileRecordingStopsTheRecordingBeforeUploadingIt() {
        // A clone is seeded so that the picker has a first row to tap.
        OkHttpClient().newCall(Request.Builder().url(stub.server.baseUrl() + "api/ai/cloneHuman")
            .post(FormBody.Builder().add("videoName", "小明").add("videoUrl", stub.server.baseUrl() + "files/me.mp4").build()).build()).execute().close()
        val synthesize = Robolectric.buildActivity(SynthesizeVideoActivity::class.java).setup().get()
        val picker = synthesize.findViewById<RecyclerView>(R.id.rv_human_clone_list)
        waitUntil { picker.findViewHolderForAdapterPosition(0) != null }
        picker.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The record button is read as a TextView, so its label can show whether recording is
        // still running.
        val record = synthesize.findViewById<android.widget.TextView>(R.id.btn_record)
        record.performClick()
        (SynthesizeVideoActivity::class.java.getDeclaredField("recordFile").apply { isAccessible = true }
            .get(synthesize) as File).writeBytes(ByteArray(64))
        // Submitting without a second record tap leaves the recording running when the upload
        // starts.
        synthesize.findViewById<View>(R.id.btn_submit).performClick()
        // The label is already back to "录音" right after the tap, which shows that the submit
        // stopped the recording before it uploaded the file.
        assertEquals("录音", record.text.toString())
        waitUntil { synthesize.isFinishing }
        assertEquals("视频合成请求已提交", ShadowToast.getTextOfLatestToast())
    }
}
