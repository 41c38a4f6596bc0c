package com.midaria.mobile.ui.fragment

import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.EncryptUtils
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.app.AppFragment

/**
 * Hashes the entered text with MD5 when the switch button is tapped and shows the hex result in
 * the second box.
 */
class Md5EncryptFragment : AppFragment<AppActivity>() {
    private val inputContent: EditText? by lazy { findViewById(R.id.input_content) }
    private val resultContent: EditText? by lazy { findViewById(R.id.result_content) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_md5_encrypt
    }

    override fun initView() {
        setOnClickListener(
            R.id.btn_switch
        )
    }

    override fun loadData() {

    }

    @SingleClick
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.btn_switch -> {
                val content = inputContent?.text?.toString()
                // Blank input only shows a toast and leaves any earlier result in place.
                if (content.isNullOrBlank()) {
                    toast("请输入要转换的内容")
                    return
                }
                // The text is hashed exactly as typed, including any surrounding spaces.
                resultContent?.setText(EncryptUtils.encryptMD5ToString(content))
            }
        }
    }

}
