/*
 * Converts Chinese text to pinyin while the user types. A TextWatcher recomputes both the full
 * pinyin and the initials from the whole input after every edit and writes them into two text
 * views. Two copy buttons put either result on the clipboard.
 */
package com.midaria.mobile.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ClipboardUtils
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.bytedance.sdk.commonsdk.biz.proguard.util.PinyinUtils
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment

class ChineseTurnPinyinFragment : AppFragment<AppActivity>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_chinese_turn_pinyin
    }

    /**
     * The lazy lookups are nullable, so a missing view is skipped silently.
     */
    private val inputContent: EditText? by lazy { findViewById(R.id.input_content) }
    private val pinyinView: TextView? by lazy { findViewById(R.id.tv_1) }
    private val initialsView: TextView? by lazy { findViewById(R.id.tv_2) }


    /**
     * Nothing is loaded here; all the wiring is done in initView.
     */
    override fun initData() {


    }

    override fun initView() {

        // Both buttons are routed to onClick below, which tells them apart by view id.
        setOnClickListener(
            R.id.btn_copy_1,
            R.id.btn_copy_2,
        )
        inputContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // This runs after every edit, deletions included, and always converts the full text
            // rather than just the changed part.
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                // If a conversion throws, the error is only printed and the views keep their
                // previous text. If toPinyin succeeds but the initials fail, the two views show
                // results for different inputs.
                try {
                    pinyinView?.text = PinyinUtils.toPinyin(s.toString())
                    initialsView?.text = PinyinUtils.toPinyinInitials(s.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })

    }

    @SingleClick
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.btn_copy_1 -> {
                // The toast is shown before the copy happens. If the view is missing, the literal
                // string "null" is copied; an empty result copies an empty string.
                toast("复制成功")
                ClipboardUtils.copyText(pinyinView?.text?.toString() ?: "null")
            }
            R.id.btn_copy_2 -> {
                toast("复制成功")
                ClipboardUtils.copyText(initialsView?.text?.toString() ?: "null")
            }
        }
    }
}
