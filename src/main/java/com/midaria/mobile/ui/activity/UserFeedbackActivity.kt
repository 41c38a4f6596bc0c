/*
 * Collects feedback text and posts it as UserFeedbackApi. A successful response shows a toast and
 * closes the screen.
 */
package com.midaria.mobile.ui.activity

import android.view.View
import android.widget.EditText
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.http.api.UserFeedbackApi
import com.midaria.mobile.http.model.HttpData

/**
 *    desc   : 意见反馈: 输入内容并提交
 */
class UserFeedbackActivity : AppActivity() {

    private val contentView: EditText? by lazy { findViewById(R.id.et_feedback_content) }

    override fun getLayoutId(): Int = R.layout.activity_user_feedback

    override fun initView() {
        setOnClickListener(R.id.btn_feedback_submit)
    }

    override fun initData() {}

    @SingleClick
    override fun onClick(view: View) {
        // Clicks from any view other than the submit button are ignored.
        if (view.id != R.id.btn_feedback_submit) {
            return
        }
        // Trimming makes whitespace-only input count as empty, so nothing is sent.
        val content = contentView?.text?.toString()?.trim()
        if (content.isNullOrEmpty()) {
            toast("请输入反馈内容")
            return
        }
        EasyHttp.post(this)
            .api(UserFeedbackApi().apply { this.content = content })
            .request(object : HttpCallback<HttpData<Any>>(this) {
                override fun onSucceed(result: HttpData<Any>?) {
                    toast("提交成功")
                    finish()
                }
            })
    }
}
