/*
 * Translates the text in editInput between two languages picked through SelectDialog, and can copy
 * the result or read it aloud. Each picker writes the chosen language's name into txviBefore or
 * txviAfter and its code into that view's tag. On submit, the button animation starts, and one
 * second later those tags and the input go to TranslateInfoApi. The reply fills txviValue and ends
 * the animation as success or failure. A TextToSpeech engine is created in initView, set up in
 * onInit and shut down in onDestroy. LanguageUtils.initLanguages runs in initView before any
 * picker can open.
 */
package com.midaria.mobile.ui.fragment

import android.graphics.Color
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ClipboardUtils
import com.bytedance.sdk.commonsdk.biz.proguard.common.LanguageUtils
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.bytedance.sdk.commonsdk.biz.proguard.util.Logger
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.hjq.base.BaseDialog
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment
import com.midaria.mobile.http.api.TranslateInfoApi
import com.midaria.mobile.ui.dialog.SelectDialog
import com.midaria.mobile.widget.loadingbutton.LoadingButton
import timber.log.Timber
import java.util.Locale

class TranslationFragment : AppFragment<AppActivity>(), TextToSpeech.OnInitListener {
    /**
     * Created in initTts and set up only when onInit reports success. It stays null until initView
     * runs, so speak does nothing before then.
     */
    private var tts: TextToSpeech? = null
    private val editInput: EditText? by lazy { findViewById(R.id.edit_translate_input) }
    private val btnSubmit: LoadingButton? by lazy { findViewById(R.id.btn_translate_submit) }
    /**
     * Besides the visible name, this view's tag holds the target language code set by
     * LanguageSelectListener. onClick reads it as the to code.
     */
    private val txviAfter: TextView? by lazy { findViewById(R.id.txvi_translate_after) }
    /**
     * Its tag holds the source language code, read in onClick as the from code.
     */
    private val txviBefore: TextView? by lazy { findViewById(R.id.txvi_translate_before) }
    private val txviValue: TextView? by lazy { findViewById(R.id.txvi_translate_value) }


    /**
     * Handles a picker choice; isAfter selects which language view is updated. It keeps the
     * fragment so it can reach the fragment's private views.
     */
    private class LanguageSelectListener(
        private val isAfter: Boolean,
        private val fragment: TranslationFragment
    ) : SelectDialog.OnListener<String> {

        override fun onSelected(dialog: BaseDialog?, data: java.util.HashMap<Int, String>) {
            // The picker is single-select, so the map holds the chosen list position as its key
            // and the shown name as its value.
            val value = data.values.firstOrNull()
            val key = data.keys.first()
            // The key indexes getLanguageCodes(isAfter) with the same flag that built the picker list from
            // getLanguageNames(isAfter), so both lists must stay in the same order.
            val code = LanguageUtils.getLanguageCodes(isAfter)[key]
            // For example, choosing position 2 in the target picker sets txviAfter's text to the
            // third name and its tag to getLanguageCodes(true)[2].
            if (isAfter) {
                fragment.txviAfter?.text = value
                fragment.txviAfter?.tag = code
            } else {
                fragment.txviBefore?.text = value
                fragment.txviBefore?.tag = code
            }

        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_translation


    override fun initView() {
        setOnClickListener(
            R.id.btn_translate_submit,
            R.id.txvi_translate_before,
            R.id.txvi_translate_after,
            R.id.imvi_translate_copy,
            R.id.imvi_translate_play,
            R.id.imvi_translate_cleanup
        )
        // initLoadingButton dereferences btnSubmit with !!, so the layout must contain
        // btn_translate_submit.
        initLoadingButton()

        // Must run before any picker opens, because showLanguagePicker and LanguageSelectListener
        // both read its lists.
        LanguageUtils.initLanguages()

        // Only creates the engine; it becomes usable when onInit is called back later.
        initTts()
    }

    override fun initData() {}

    /**
     * false opens the source-language list, and true opens the target-language list.
     */
    private fun showLanguagePicker(isAfter: Boolean) {
        SelectDialog.Builder(requireContext())
            .setSingleSelect()
            .setTitle("选择语言")
            .setList(LanguageUtils.getLanguageNames(isAfter).toMutableList())
            .setListener(LanguageSelectListener(isAfter, this))
            .show()
    }

    /**
     * The end drawable is twice the button's text size, so a 40px text gives an 80px icon. Clicks
     * are ignored while loading, which blocks repeat submits.
     */
    private fun initLoadingButton() {
        btnSubmit!!.setEnableShrink(true)
            .setEnableRestore(true)
            .setShrinkDuration(450L)
            .setLoadingColor(Color.TRANSPARENT)
            .setSuccessDrawable(R.drawable.ic_successful)
            .setFailDrawable(R.drawable.ic_fail)
            .setEndDrawableDuration(900L)
            .setDisableClickOnLoading(true)
            .setEndDrawableSize((this.btnSubmit!!.textSize * 2).toInt())
            .setCallback(object : LoadingButton.Callback {

                // Swaps the label to Success or Fail when the end icon shows. The other callbacks
                // only log, apart from onLoadingStart setting Loading.
                override fun onEndDrawableAppear(
                    isSuccess: Boolean,
                    endDrawable: LoadingButton.EndDrawable?
                ) {
                    Timber.d("LoadingButton - onEndDrawableAppear")
                    if (isSuccess) {
                        btnSubmit!!.setText("Success")
                    } else {
                        btnSubmit!!.setText("Fail")
                    }
                }

                override fun onLoadingStart() {
                    Timber.d("LoadingButton - onLoadingStart")
                    btnSubmit!!.setText("Loading")
                }

                override fun onLoadingStop() {
                    Timber.d("LoadingButton - onLoadingStop")
                }

                override fun onShrinking() {
                    Timber.d("LoadingButton - onShrinking")
                }

                override fun onCompleted(isSuccess: Boolean) {
                    Timber.d("LoadingButton - onCompleted isSuccess: %s", isSuccess)
                }

                override fun onCanceled() {
                    Timber.d("LoadingButton - onCanceled")
                }

                override fun onRestored() {
                    Timber.d("LoadingButton - onRestored")
                }
            })
    }

    @SingleClick
    override fun onClick(view: View) {
        // The keyboard is hidden on every click. data is txviValue's text at click time and is
        // used by both copy and play.
        hideKeyboard(view)
        val data = txviValue?.text.toString()
        when (view.id) {
            R.id.btn_translate_submit -> {
                val src = editInput?.text.toString()
                // Empty input shows a toast and returns before the button animation starts.
                if (TextUtils.isEmpty(src)) {
                    toast("请输入要翻译的文字！")
                    return
                }
                btnSubmit?.start()

                // The request waits 1000 ms after start(). The language tags are read when the
                // delay ends, so a picker change within that second still applies.
                postDelayed({
                    val from = txviBefore!!.tag.toString()
                    val to = txviAfter!!.tag.toString()
                    translate(src, from, to)
                }, 1000)

            }

            R.id.imvi_translate_copy -> {
                if (!TextUtils.isEmpty(data)) {
                    ClipboardUtils.copyText(data)
                    toast("复制成功！")
                }
            }

            R.id.imvi_translate_play -> {
                // QUEUE_FLUSH drops any utterance still playing or queued and speaks this text
                // instead.
                speak(data)
            }

            R.id.txvi_translate_before -> {
                showLanguagePicker(false)
            }

            R.id.txvi_translate_after -> {
                showLanguagePicker(true)
            }

            R.id.imvi_translate_cleanup -> {
                // Only the input is cleared; the last translation stays in txviValue.
                editInput?.setText("")
            }
        }
    }


    private fun initTts() {
        tts = TextToSpeech(requireContext(), this)
    }

    private fun speak(data: String) {
        tts?.speak(data, TextToSpeech.QUEUE_FLUSH, null, "utteranceId")
    }

    /**
     * Speech is stopped and the engine released before the fragment itself is destroyed.
     */
    override fun onDestroy() {
        tts?.stop()
        tts?.shutdown()
        super.onDestroy()
    }

    override fun onInit(status: Int) {

        if (status == TextToSpeech.SUCCESS) {
            tts?.setPitch(1.0f)
            tts?.setSpeechRate(1.0f)

            // Speech is set to Locale.CHINA. If that data is missing or unsupported, the user is
            // told and the progress listener is never attached, so no wait dialog appears.
            val result = tts?.setLanguage(Locale.CHINA)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                toast("语言数据丢失或不支持该语言")

                Logger.error("语言数据丢失或不支持该语言")
            } else {
                // The wait dialog is shown when an utterance starts and hidden when it finishes or
                // fails.
                tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                    override fun onStart(utteranceId: String?) {
                        showWaitDialog()
                    }

                    override fun onDone(utteranceId: String?) {
                        hideWaitDialog()
                    }

                    override fun onError(utteranceId: String?) {
                        hideWaitDialog()
                        toast("错误:$utteranceId")
                    }
                })
            }
        } else {
            toast("初始化失败")

            Logger.error("初始化失败")
        }
    }

    /**
     * Query, from, to and a sign derived from the text by buildSign are all set on one
     * TranslateInfoApi object before it is sent.
     */
    private fun translate(text: String, from: String, to: String) {
        EasyHttp.get(this)
            .api(TranslateInfoApi().also {
                it.setQ(text)
                it.setFrom(from)
                it.setTo(to)
                it.setSign(it.buildSign(text))
            })
            .request(object : OnHttpListener<TranslateInfoApi.TranslateRespDto> {

                override fun onSucceed(result: TranslateInfoApi.TranslateRespDto?) {
                    // The button reports success before the text is shown. Each input line's
                    // translation is shown on its own line, in order.
                    btnSubmit?.complete(true)
                    // For a two-line input returning "Hi" and "Bye", the view shows "Hi\nBye".
                    txviValue?.text = result?.getTransResult()?.joinToString("\n") { it.getDst() }
                }

                // Shows the exception's message, then ends the button animation with the fail
                // icon.
                override fun onFail(e: Exception?) {
                    toast(e?.message)
                    btnSubmit?.complete(false)
                }

            })
    }
}
