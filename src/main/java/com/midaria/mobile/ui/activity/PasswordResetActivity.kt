/*
 * Sets a new password for an account whose phone and verification code arrive in the launch
 * intent. Both password fields must match before ResetPasswordApi is posted. Success shows a toast
 * and finishes the screen.
 */
package com.midaria.mobile.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import com.bytedance.sdk.commonsdk.biz.proguard.lq.SingleClick
import com.bytedance.sdk.commonsdk.biz.proguard.tq.TextEnableHelper
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.http.api.ResetPasswordApi
import com.midaria.mobile.http.model.HttpData

/**
 *    desc   : 重置密码: 新密码输入两次, 凭已校验的手机号和验证码提交
 */
class PasswordResetActivity : AppActivity() {

    companion object {
        private const val INTENT_KEY_PHONE = "phone"
        private const val INTENT_KEY_CODE = "code"

        /**
         * Phone and code are stored under the keys that onClick reads back at submit time.
         * NEW_TASK is added for non-Activity contexts.
         */
        fun start(context: Context, phone: String?, code: String?) {
            val intent = Intent(context, PasswordResetActivity::class.java)
                .putExtra(INTENT_KEY_PHONE, phone)
                .putExtra(INTENT_KEY_CODE, code)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val firstPassword: EditText? by lazy { findViewById(R.id.et_password_reset_password1) }
    private val secondPassword: EditText? by lazy { findViewById(R.id.et_password_reset_password2) }
    private val commitButton: Button? by lazy { findViewById(R.id.btn_password_reset_commit) }

    override fun getLayoutId(): Int = R.layout.password_reset_activity

    override fun initView() {
        // The button view itself is registered rather than an id, so onClick recognises it by
        // identity.
        setOnClickListener(commitButton)
        commitButton?.let {
            TextEnableHelper.from(this)
                .addView(firstPassword)
                .addView(secondPassword)
                .withTargetView(it)
                .build()
        }
    }

    override fun initData() {
    }

    @SingleClick
    override fun onClick(view: View) {
        if (view === commitButton) {
            // The two fields are compared as strings. For example, "abc123" against "abc124"
            // shakes the second field, shows a toast and sends no request.
            if (firstPassword?.text.toString() != secondPassword?.text.toString()) {
                secondPassword?.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim))
                toast(R.string.common_password_input_unlike)
                return
            }
            hideKeyboard(currentFocus)
            EasyHttp.post(this)
                .api(ResetPasswordApi()
                    .setPhone(getString(INTENT_KEY_PHONE))
                    .setCode(getString(INTENT_KEY_CODE))
                    .setPassword(firstPassword?.text.toString()))
                .request(object : HttpCallback<HttpData<Any>>(this) {
                    override fun onSucceed(result: HttpData<Any>?) {
                        toast(R.string.password_reset_success)
                        finish()
                    }
                })
        }
    }
}
