/*
 * Converts typed digits into Chinese uppercase numerals while the user types. A TextWatcher on the
 * input field passes the whole current text to ChineseNumberUtils.toChinese after every edit and
 * shows the result in the tv_3 view. The copy button then puts that same displayed text on the
 * clipboard, so copying always reflects the latest conversion that succeeded.
 */
package com.midaria.mobile.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.bytedance.sdk.commonsdk.biz.proguard.common.ChineseNumberUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment

/**
 * 数字转大写
 */
class DigitToChineseFragment : AppFragment<AppActivity>() {

    private val inputContent: EditText? by lazy {
        findViewById(R.id.input_content)
    }
    private val chineseView1: TextView? by lazy {
        findViewById(R.id.tv_1)
    }
    private val chineseView2: TextView? by lazy {
        findViewById(R.id.tv_2)
    }
    private val chineseView3: TextView? by lazy {
        findViewById(R.id.tv_3)
    }
    private val chineseView4: TextView? by lazy {
        findViewById(R.id.tv_4)
    }
    private val chineseView5: TextView? by lazy {
        findViewById(R.id.tv_5)
    }
    private val chineseView6: TextView? by lazy {
        findViewById(R.id.tv_6)
    }
    private val chineseView7: TextView? by lazy {
        findViewById(R.id.tv_7)
    }
    private val chineseView8: TextView? by lazy {
        findViewById(R.id.tv_8)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_digit_to_chinese
    }

    override fun initData() {

    }

    override fun initListeners() {
        setOnClickListener(R.id.btn_copy_3)

        inputContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // This runs after every edit, including deletions, so the output follows the full
            // current text rather than the changed part. If toChinese throws, the previous result
            // stays on screen and only the stack trace is printed.
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                try {
                    chineseView3?.text = ChineseNumberUtils.toChinese(s.toString())
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        })
    }

    @SingleClick
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btn_copy_3 -> {
                toast("复制成功")
                // Copies whatever tv_3 currently shows. The toast is shown before this copy call
                // runs.
                ClipboardUtils.copyText(chineseView3?.text.toString())
            }
            else -> {}
        }
    }
}
