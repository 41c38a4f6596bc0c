/*
 * Lets the user describe an agent in free text, sends the description for AI generation, and opens
 * CreateAgentActivity pre-filled with the description and the returned agent as JSON. A text
 * watcher keeps content in step with the input and updates the length counter. onClick rejects
 * empty content. sendContent allows only one request at a time through replyFinished, which is
 * cleared in onEnd.
 */
package com.midaria.mobile.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.bytedance.sdk.commonsdk.biz.proguard.util.Logger
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.http.api.AiGenerateAgentApi
import com.midaria.mobile.http.api.CreateAgentApi
import com.midaria.mobile.http.model.HttpData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import okhttp3.Call

class OneStepCreateAgentActivity : AppActivity() {

    private val inputView: EditText? by lazy { findViewById(R.id.input_content) }
    private val inputLengthView: TextView? by lazy { findViewById(R.id.input_content_length) }
    /**
     * Mirrors the input box. It is empty until the first edit, and onClick checks that.
     */
    private var content: String = ""
    /**
     * Incremented once for each request that gets past the in-flight check.
     */
    private var sendCount = 0
    /**
     * Set to false when a request starts and back to true in onEnd.
     */
    private var replyFinished = true // 是否回复完毕

    override fun getLayoutId(): Int {
        return R.layout.activity_one_step_create_agent
    }

    override fun initView() {
        this.setOnClickListener(R.id.btn_create)
        inputView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                content = s.toString()
                // The counter is recomputed from the whole text on every change, e.g. "12/300" for
                // a twelve-character entry.
                inputLengthView?.text = "${content.length}/300"
            }

        })
    }

    override fun initData() {

    }

    private fun sendContent(content: String) {
        Logger.debug("发送的内容：$content")
        // A second tap while a request is pending only shows a toast: no request is sent and
        // sendCount stays the same.
        if (!replyFinished) {
            toast("Ai回复未结束，请稍后")
            return
        }
        sendCount++
        // AI 根据描述生成智能体, 生成的内容交给手动创建页面预填
        replyFinished = false
        EasyHttp.post(this)
            .api(AiGenerateAgentApi().apply { this.content = content })
            .request(object : HttpCallback<HttpData<CreateAgentApi.AgentDto>>(this) {
                override fun onSucceed(result: HttpData<CreateAgentApi.AgentDto>?) {
                    // If the result or its data is null, no page opens, but onEnd still resets the
                    // flag.
                    result?.data?.let {
                        // The agent is serialized with GsonUtils so it can travel as a string to
                        // the manual creation page.
                        CreateAgentActivity.start(this@OneStepCreateAgentActivity, content, GsonUtils.toJson(it))
                    }
                }

                // onEnd runs when the request finishes, whether it succeeded or failed, so the
                // user can always send again afterwards.
                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    replyFinished = true
                }
            })
    }


    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_create -> {
                // Only an empty string is rejected, so text made only of spaces still gets sent.
                if (content.isEmpty()) {
                    toast("请输入内容")
                    return
                }
                sendContent(content)
            }
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        // These trace calls wrap the lifecycle callbacks in the same begin/super/end pattern as
        // the other activities.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(bundle)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    public override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    public override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    public override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    public override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    public override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

}
