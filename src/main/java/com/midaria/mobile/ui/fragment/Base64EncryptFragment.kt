/*
 * Converts text to and from Base64 between two EditTexts: btn_jiami encodes the first field into
 * the second, and btn_jiemi decodes the second back into the first. Both buttons go through
 * onClick, which rejects blank input with a toast before converting.
 */
package com.midaria.mobile.ui.fragment

import android.view.View
import android.widget.EditText
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.blankj.utilcode.util.EncodeUtils
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment

class Base64EncryptFragment :AppFragment<AppActivity>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_base64_encrypt
    }

    override fun initView() {
        setOnClickListener(R.id.btn_jiami, R.id.btn_jiemi)
    }

    override fun initData() {
    }


    @SingleClick
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.btn_jiami -> {
                val content = inputContent?.text?.toString()
                if (content.isNullOrBlank()) {
                    toast("请输入要转换的内容")
                    return
                }
                // The string becomes bytes with Kotlin's default UTF-8 before encoding.
                resultContent?.setText(EncodeUtils.base64Encode2String(content.toByteArray()))
            }

            R.id.btn_jiemi -> {
                val content = resultContent?.text?.toString()
                if (content.isNullOrBlank()) {
                    toast("请输入要转换的内容")
                    return
                }
                // Decoded bytes are read back as UTF-8, so bytes that are not valid UTF-8 come out
                // as replacement characters.
                inputContent?.setText(EncodeUtils.base64Decode(content).decodeToString())
            }
        }
    }


    private val inputContent: EditText? by lazy {
        findViewById(R.id.input_content)
    }

    private val resultContent: EditText? by lazy {
        findViewById(R.id.result_content)
    }
}
