/*
 * Converts text in both directions between the two edit fields. btn_jiami encodes input_content
 * with MorseCodec and writes the result into result_content. btn_jiemi decodes result_content back
 * into input_content. Null or blank input in either direction only shows a toast and leaves the
 * other field as it was.
 */
package com.midaria.mobile.ui.fragment

import android.view.View
import android.widget.EditText
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.bytedance.sdk.commonsdk.biz.proguard.common.MorseCodec
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment

class MorseCodeFragment : AppFragment<AppActivity>() {

    private val inputContent by lazy { findViewById<EditText>(R.id.input_content) }
    private val resultContent by lazy { findViewById<EditText>(R.id.result_content) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_morse_code
    }

    override fun initData() {

    }

    override fun initView() {
        // Routes clicks from both buttons to onClick below, so without this neither conversion
        // runs.
        setOnClickListener(R.id.btn_jiami, R.id.btn_jiemi)
    }

    @SingleClick
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            // Text -> Morse code
            R.id.btn_jiami -> {
                val content: String? = inputContent?.text?.toString()
                // isNullOrBlank also smart-casts content to a non-null String for the codec call
                // and rejects whitespace-only text.
                if (content.isNullOrBlank()) {
                    toast("请输入要转换的内容")
                    return
                }
                resultContent?.setText(MorseCodec.encode(content))
            }

            // Morse code -> text
            R.id.btn_jiemi -> {
                val content: String? = resultContent?.text?.toString()
                if (content.isNullOrBlank()) {
                    toast("请输入要转换的内容")
                    return
                }
                inputContent?.setText(MorseCodec.decode(content))
            }
        }
    }

}
