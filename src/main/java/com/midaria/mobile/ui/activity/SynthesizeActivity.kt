/*
 * Runs a screen where the user types text, picks a voice from a list fetched from the server, and
 * requests audio synthesis for that text. initView wires the text watcher, the button and the
 * adapter, then starts the voice-list request; initData sets the initial character count. Clicking
 * the button runs synthesize, which checks the text and the selected voice before posting and
 * shows a dialog until the response arrives. The lifecycle overrides wrap the framework callbacks
 * in tracing calls.
 */
package com.midaria.mobile.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.Toaster
import com.hjq.http.EasyHttp
import com.efs.sdk.launch.LaunchManager
import com.hjq.shape.view.ShapeButton
import com.umeng.pagesdk.PageManger
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.http.api.GetCloneVoiceListApi
import com.midaria.mobile.http.api.SynthesizeAudioApi
import com.midaria.mobile.http.model.HttpData
import com.midaria.mobile.http.model.VoiceItem
import com.midaria.mobile.ui.adapter.VoiceSelectionAdapter

class SynthesizeActivity : AppActivity(), TextWatcher {

    /**
     * Lazy delegates call findViewById on first access and cache the result, so a first access
     * made before the layout is in place would keep null for the life of the activity.
     */
    private val etInputText: EditText? by lazy { findViewById(R.id.et_input_text) }
    private val tvTextCount: TextView? by lazy { findViewById(R.id.tv_text_count) }
    private val rvVoiceList: RecyclerView? by lazy { findViewById(R.id.rv_voice_list) }
    private val btnSynthesize: ShapeButton? by lazy { findViewById(R.id.btn_synthesize) }

    /**
     * Assigned in initView; loadVoiceList's callback and synthesize both use it, and reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var voiceAdapter: VoiceSelectionAdapter

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SynthesizeActivity::class.java)
            // A non-Activity context such as the application context has no task to join, so
            // NEW_TASK is needed to launch from it.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_synthesize

    override fun initView() {
        etInputText?.addTextChangedListener(this)
        btnSynthesize?.setOnClickListener { synthesize() }
        rvVoiceList?.layoutManager = LinearLayoutManager(this)
        voiceAdapter = VoiceSelectionAdapter(this)
        rvVoiceList?.adapter = voiceAdapter
        // Called after the adapter is attached, because the success callback writes straight into
        // voiceAdapter.
        loadVoiceList()
    }

    override fun initData() {
        // Shows the count for the current field content, such as 0/100 when it is empty.
        updateTextCount()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Recounts after every edit, so the counter tracks typing and pasting.
     */
    override fun afterTextChanged(s: Editable?) {
        updateTextCount()
    }

    private fun loadVoiceList() {
        EasyHttp.get(this)
            .api(GetCloneVoiceListApi())
            .request(object : OnHttpListener<HttpData<ArrayList<VoiceItem>>> {
                override fun onSucceed(result: HttpData<ArrayList<VoiceItem>>?) {
                    // A null result or null data leaves the list as it was.
                    result?.data?.let {
                        voiceAdapter.setData(it)
                    }
                }

                override fun onFail(e: Exception?) {
                    // With a null exception the string template prints the text null.
                    Toaster.show("获取音色列表失败: ${e?.message}")
                }
            })
    }

    private fun synthesize() {
        // Trimming makes whitespace-only input count as empty, so it is rejected below.
        val text = etInputText?.text.toString().trim()
        if (text.isEmpty()) {
            Toaster.show("请输入要合成的文本")
            return
        }

        val selectedVoice = voiceAdapter.getSelectedItem()
        if (selectedVoice == null) {
            Toaster.show("请选择音色")
            return
        }

        // The dialog is shown only once validation has passed, and each of the two callbacks hides
        // it.
        showDialog()

        EasyHttp.post(this)
            .api(SynthesizeAudioApi().setText(text).setVoiceId(selectedVoice.voiceId))
            .request(object : OnHttpListener<HttpData<String>> {
                override fun onSucceed(result: HttpData<String>?) {
                    hideDialog()
                    val audioUrl = result?.data
                    // Only a non-null, non-empty string counts as success.
                    if (!audioUrl.isNullOrEmpty()) {
                        Toaster.show("音频合成成功")
                    } else {
                        Toaster.show("音频合成失败")
                    }
                }

                override fun onFail(e: Exception?) {
                    hideDialog()
                    Toaster.show("音频合成失败: ${e?.message}")
                }
            })
    }

    private fun updateTextCount() {
        val text = etInputText?.text.toString()
        // Counts untrimmed characters against a fixed 100; for example, typing hello world shows
        // 11/100, and nothing here stops input beyond 100.
        tvTextCount?.text = "${text.length}/100"
    }

    /**
     * Each begin/end pair surrounds the super call, so the traced span covers the framework's own
     * work for that callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    /**
     * Restart and stop get only a LaunchManager mark before super, with no PageManger pair.
     */
    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        // This mark comes after super and passes false, unlike the other LaunchManager calls.
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }
}
