/*
 * Sends a complaint. The reason text is trimmed and refused when empty; otherwise it is posted as
 * ReportApi content, and a successful response shows a toast and closes the screen.
 */
package com.midaria.mobile.ui.activity

import android.view.View
import android.widget.EditText
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.http.api.ReportApi
import com.midaria.mobile.http.model.HttpData

/**
 *    desc   : 投诉: 填写投诉理由并提交
 */
class ReportActivity : AppActivity() {

    private val reasonView: EditText? by lazy { findViewById(R.id.et_report_reason) }

    override fun getLayoutId(): Int = R.layout.activity_report

    override fun initView() {
        setOnClickListener(R.id.btn_report_submit)
    }

    override fun initData() {}

    /**
     * Only the submit button is registered for clicks, so every click here is treated as a submit.
     */
    @SingleClick
    override fun onClick(view: View) {
        // Trimming first means input of only spaces counts as empty, and a missing field gives
        // null, which also counts as empty.
        val reason = reasonView?.text?.toString()?.trim()
        if (reason.isNullOrEmpty()) {
            toast("请输入投诉理由")
            return
        }
        EasyHttp.post(this)
            .api(ReportApi().apply { content = reason })
            .request(object : HttpCallback<HttpData<Any>>(this) {
                override fun onSucceed(result: HttpData<Any>?) {
                    toast("投诉已提交")
                    finish()
                }
            })
    }
}
