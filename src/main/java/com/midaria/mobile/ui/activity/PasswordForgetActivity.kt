/*
 * First step of a password reset. The user enters a phone number and requests an SMS code, then
 * enters the code. When the server accepts the code, PasswordResetActivity opens with the phone
 * and code, and this screen finishes. Both buttons first check that the phone entry is 11
 * characters long; on failure they shake the field and show a toast. The Done key on the code
 * field runs the same commit path, but only while the commit button is enabled.
 */
package com.midaria.mobile.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.bytedance.sdk.commonsdk.biz.proguard.tq.TextEnableHelper
import com.efs.sdk.launch.LaunchManager
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.hjq.widget.view.CountdownView
import com.umeng.pagesdk.PageManger
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.http.api.GetCodeApi
import com.midaria.mobile.http.api.VerifyCodeApi
import com.midaria.mobile.http.model.HttpData

class PasswordForgetActivity : AppActivity(), TextView.OnEditorActionListener {

    private val phoneInput: EditText? by lazy { findViewById(R.id.et_password_forget_phone) }
    private val codeInput: EditText? by lazy { findViewById(R.id.et_password_forget_code) }
    private val countdownView: CountdownView? by lazy { findViewById(R.id.cv_password_forget_countdown) }
    /**
     * The commit button is also the target of the helper built in initView, and onEditorAction
     * reads its enabled state.
     */
    private val commitButton: Button? by lazy { findViewById(R.id.btn_password_forget_commit) }

    override fun getLayoutId(): Int {
        return R.layout.password_forget_activity
    }

    override fun initView() {
        // The countdown view and the commit button both send their clicks through onClick, which
        // tells them apart by reference.
        setOnClickListener(countdownView, commitButton)
        // Lets the keyboard's Done action on the code field submit the form; see onEditorAction.
        codeInput?.setOnEditorActionListener(this)

        commitButton?.let {
            TextEnableHelper.from(this)
                .addView(phoneInput)
                .addView(codeInput)
                .withTargetView(it)
                .build()
        }
    }

    override fun initData() {

    }

    @SingleClick
    override fun onClick(view: View) {
        if (view == countdownView) {
            // Only the length is checked, so any 11 characters pass, including ones that are not
            // digits.
            if (phoneInput?.text.toString().length != 11) {
                phoneInput?.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim))
                toast(R.string.common_phone_input_error)
                return
            }

            // 隐藏软件盘
            this.hideKeyboard(currentFocus)

            // The phone number is read from the input again at send time, so it matches the text
            // that just passed the length check.
            val request = EasyHttp.post(this)
            val requestGetCode = GetCodeApi()
            requestGetCode.setPhone(phoneInput?.text.toString())
            requestGetCode.setType(3)

            request.api(requestGetCode).request(object : OnHttpListener<HttpData<Any>> {
                override fun onSucceed(result: HttpData<Any>?) {
                    toast(R.string.common_code_send_hint)
                    // The countdown starts only after the server accepts the request. A failure
                    // just shows the exception message in a toast.
                    countdownView?.start()
                }

                override fun onFail(e: Exception?) {
                    toast(e?.message)
                }
            })
            // Returning here stops a countdown tap from going on to the commit checks below.
            return
        }

        if (view === commitButton) {
            if (phoneInput?.text.toString().length != 11) {
                phoneInput?.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim))
                toast(R.string.common_phone_input_error)
                return
            }

            // The expected code length comes from a resource integer, so it can change without
            // touching this check.
            if (codeInput?.text.toString().length !=
                resources.getInteger(R.integer.sms_code_length)) {
                codeInput?.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim))
                toast(R.string.common_code_error_hint)
                return
            }

            val request = EasyHttp.post(this)
            val requestVerifyCode = VerifyCodeApi()
            requestVerifyCode.setPhone(phoneInput?.text.toString())
            requestVerifyCode.setCode(codeInput?.text.toString())

            request.api(requestVerifyCode).request(object : OnHttpListener<HttpData<Any>> {
                override fun onSucceed(result: HttpData<Any>?) {
                    // Phone and code are read from the inputs when the callback runs, not captured
                    // when the request was sent.
                    PasswordResetActivity
                        .start(this@PasswordForgetActivity, phoneInput?.text.toString(), codeInput?.text.toString())
                    // finish removes this screen, so going back from the reset page does not
                    // return here.
                    finish()
                }

                override fun onFail(e: Exception?) {
                    toast(e?.message)
                }
            })
        }

    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only IME_ACTION_DONE with an enabled commit button is handled. For any other action it
        // returns false, leaving the default handling in place.
        if (actionId == EditorInfo.IME_ACTION_DONE && commitButton != null && commitButton!!.isEnabled) {
            // Going through onClick applies the same phone and code checks as a real tap.
            onClick(commitButton!!)
            return true
        }
        return false
    }

    public override fun onCreate(bundle: Bundle?) {
        // Trace calls follow the same begin/super/end pattern here, with onResume's page trace
        // last and passing false.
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
