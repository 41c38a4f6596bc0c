/*
 * Robolectric tests that drive the voice cloning tool through its screens under StubServerRule,
 * asserting on views, adapter data and toasts. The helpers chain: openTabs finds the tool's two
 * tab fragments, openFromFab clicks a tab's add button and builds the activity from the intent
 * that click recorded, record supplies a recording, and refreshed starts a reload whose rows shown
 * reads from the adapter. Results that arrive later are awaited with waitUntil, while checks done
 * within a click are asserted at once.
 */
package com.midaria.mobile

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.midaria.mobile.app.AppAdapter
import com.midaria.mobile.http.model.SynthesizedAudioItem
import com.midaria.mobile.http.model.VoiceItem
import com.midaria.mobile.ui.activity.CloneVoiceActivity
import com.midaria.mobile.ui.activity.SynthesizeActivity
import com.midaria.mobile.ui.fragment.AudioCloneFragment
import com.midaria.mobile.ui.fragment.MyVoiceFragment
import com.midaria.mobile.ui.fragment.SynthesizedAudioFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VoiceCloneTest {

    /**
     * JUnit 4 needs a public rule member; a Kotlin val compiles to a private field plus a getter,
     * so the annotation is put on the getter.
     */
    @get:Rule
    val stub = StubServerRule()

    /** The tool's two tabs: 合成音频 and 我的音色. */
    private fun openTabs(): Pair<SynthesizedAudioFragment, MyVoiceFragment> {
        val audioClone = openTool("音频克隆").supportFragmentManager.fragments.filterIsInstance<AudioCloneFragment>().single()
        // The tabs may not be attached when the activity comes back, so this waits for both before
        // the single() calls below, which would throw on an empty list.
        waitUntil { audioClone.childFragmentManager.fragments.size == 2 }
        val tabs = audioClone.childFragmentManager.fragments
        return tabs.filterIsInstance<SynthesizedAudioFragment>().single() to tabs.filterIsInstance<MyVoiceFragment>().single()
    }

    /** The screen a tab's add button opens. */
    private fun <A : android.app.Activity> openFromFab(tab: androidx.fragment.app.Fragment, type: Class<A>): A {
        tab.requireView().findViewById<View>(R.id.fab_add).performClick()
        // The click only records the intent on Robolectric's shadow application; this takes it
        // (null if nothing was started), and setup() then drives the new activity through create,
        // start, resume and visible.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Records on the clone screen; the recorder writes no file here, so the test puts the recorded bytes in its place. */
    private fun record(clone: CloneVoiceActivity) {
        // Granted on the shadow application up front, so any permission check made during the two
        // clicks passes.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        clone.findViewById<View>(R.id.btn_record).performClick()
        clone.findViewById<View>(R.id.btn_record).performClick()
        // outputFile is private, so it is read by reflection; renaming that field breaks this at
        // run time, not at compile time. The four bytes written are what the first test reads back
        // from the voice's audioUrl.
        val output = CloneVoiceActivity::class.java.getDeclaredField("outputFile").apply { isAccessible = true }
        (output.get(clone) as File).writeBytes(byteArrayOf(1, 2, 3, 4))
    }

    /**
     * The adapter's type argument is erased at run time, so a wrong T is not caught here, only
     * when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> shown(list: RecyclerView): List<T> = (list.adapter as AppAdapter<T>).getData()

    private fun refreshed(tab: androidx.fragment.app.Fragment): RecyclerView {
        // The list is returned before any reloaded data arrives, so callers wait on shown(...)
        // before reading it.
        tab.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        return tab.requireView().findViewById(R.id.recycler_view)
    }

    @Test
    fun clonedVoiceIsListedAndPickedToSynthesize() {
        val (synthesized, myVoices) = openTabs()
        val clone = openFromFab(myVoices, CloneVoiceActivity::class.java)
        val text = clone.findViewById<TextView>(R.id.tv_text_to_read)
        // The text is not there when the screen is built, so this waits for its opening; after one
        // change-text click the first two characters must be 请用.
        waitUntil { text.text.startsWith("清晨的阳光") }
        clone.findViewById<View>(R.id.btn_change_text).performClick()
        assertEquals("请用", text.text.substring(0, 2))
        record(clone)
        clone.findViewById<EditText>(R.id.et_voice_name).setText("我的声音")
        clone.findViewById<EditText>(R.id.et_voice_description).setText("平稳")
        clone.findViewById<View>(R.id.btn_submit).performClick()
        waitUntil { clone.isFinishing }
        assertEquals("音色克隆成功", ShadowToast.getTextOfLatestToast())

        val voices = refreshed(myVoices)
        // Waits for the reload to list exactly one voice, the one cloned above, before single()
        // reads it.
        waitUntil { shown<VoiceItem>(voices).size == 1 }
        val voice = shown<VoiceItem>(voices).single()
        assertEquals(listOf("我的声音", "平稳"), listOf(voice.name, voice.description))
        // Fetching audioUrl and getting back the bytes record() wrote shows that the recording
        // itself was uploaded and is served at that URL.
        assertEquals(listOf<Byte>(1, 2, 3, 4), java.net.URL(voice.audioUrl).readBytes().toList())

        val synthesize = openFromFab(synthesized, SynthesizeActivity::class.java)
        val picker = synthesize.findViewById<RecyclerView>(R.id.rv_voice_list)
        // Waits for both the data and the row view, since findViewById on the picker finds the
        // select control only after a row has been laid out.
        waitUntil { shown<VoiceItem>(picker).map { it.name } == listOf("我的声音") && picker.findViewById<View>(R.id.sb_voice_select) != null }
        synthesize.findViewById<EditText>(R.id.et_input_text).setText("你好，世界")
        // 你好，世界 counts as five characters (the full-width comma is one), so the counter reads 5 of
        // 100.
        assertEquals("5/100", synthesize.findViewById<TextView>(R.id.tv_text_count).text.toString())
        picker.findViewById<View>(R.id.sb_voice_select).performClick()
        synthesize.findViewById<View>(R.id.btn_synthesize).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "音频合成成功" }

        val audios = refreshed(synthesized)
        waitUntil { shown<SynthesizedAudioItem>(audios).size == 1 }
        val audio = shown<SynthesizedAudioItem>(audios).single()
        // The synthesized item's title is the input text, and its audioUrl is asserted equal to
        // the cloned voice's URL.
        assertEquals(listOf("你好，世界", voice.audioUrl), listOf(audio.title, audio.audioUrl))
    }

    @Test
    fun submitWantsARecordingAndAName() {
        val clone = openFromFab(openTabs().second, CloneVoiceActivity::class.java)
        clone.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("请先录制音频", ShadowToast.getTextOfLatestToast())

        record(clone)
        clone.findViewById<View>(R.id.btn_submit).performClick()
        // The missing-name toast is awaited, unlike the missing-recording one above, which is
        // already shown when performClick returns.
        waitUntil { ShadowToast.getTextOfLatestToast() == "请输入音色名称" }
        // A refused submit leaves the screen open.
        assertEquals(false, clone.isFinishing)
    }

    @Test
    fun synthesizeWantsTextAndAVoice() {
        val synthesize = openFromFab(openTabs().first, SynthesizeActivity::class.java)
        synthesize.findViewById<View>(R.id.btn_synthesize).performClick()
        assertEquals("请输入要合成的文本", ShadowToast.getTextOfLatestToast())
        synthesize.findViewById<EditText>(R.id.et_input_text).setText("你好")
        synthesize.findViewById<View>(R.id.btn_synthesize).performClick()
        // No voice is picked, so once text is present the refusal moves on to the voice; both
        // refusals are shown within the click.
        assertEquals("请选择音色", ShadowToast.getTextOfLatestToast())
    }
}
