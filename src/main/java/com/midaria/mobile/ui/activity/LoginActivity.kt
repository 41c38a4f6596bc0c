/*
 * Logs a user in with phone and password, then fetches the profile before closing. A submit posts
 * LoginApi. On success the token is saved to UserSession, and only then is UserInfoApi requested.
 * The profile it returns is stored, broadcast as an "upDateUserInfo" event, and the screen
 * finishes. start can prefill both fields.
 */
package com.midaria.mobile.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.bytedance.sdk.commonsdk.biz.proguard.tq.TextEnableHelper
import com.bytedance.sdk.commonsdk.biz.proguard.tq.UserSession
import com.bytedance.sdk.commonsdk.biz.proguard.vh.EventBus
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.http.api.LoginApi
import com.midaria.mobile.http.api.UserInfoApi
import com.midaria.mobile.http.model.HttpData

/**
 *    desc   : 登录界面
 */
class LoginActivity : AppActivity() {

    companion object {
        private const val INTENT_KEY_PHONE = "phone"
        private const val INTENT_KEY_PASSWORD = "password"

        /**
         * Either value may be null. initData puts whatever arrives into the two fields. NEW_TASK
         * is added when the caller is not an Activity.
         */
        fun start(context: Context, phone: String?, password: String?) {
            val intent = Intent(context, LoginActivity::class.java)
                .putExtra(INTENT_KEY_PHONE, phone)
                .putExtra(INTENT_KEY_PASSWORD, password)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val phoneView: EditText? by lazy { findViewById(R.id.et_login_phone) }
    private val passwordView: EditText? by lazy { findViewById(R.id.et_login_password) }
    private val commitView: Button? by lazy { findViewById(R.id.btn_login_commit) }

    override fun getLayoutId(): Int = R.layout.login_activity

    override fun initView() {
        setOnClickListener(R.id.tv_login_forget, R.id.btn_login_commit)
        // Hands the phone field, the password field and the commit button to TextEnableHelper.
        // This is skipped when the button view is missing.
        commitView?.let {
            TextEnableHelper.from(this)
                .addView(phoneView)
                .addView(passwordView)
                .withTargetView(it)
                .build()
        }
    }

    override fun initData() {
        phoneView?.setText(getString(INTENT_KEY_PHONE))
        passwordView?.setText(getString(INTENT_KEY_PASSWORD))
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_login_forget -> startActivity(PasswordForgetActivity::class.java)
            R.id.btn_login_commit -> {
                // text is nullable here, so a missing field becomes the string "null". Its length
                // of four fails the check below.
                val phone = phoneView?.text.toString()
                // Only the length is checked. Any string of exactly 11 characters passes, while 10
                // or 12 characters show the error and send nothing.
                if (phone.length != 11) {
                    toast(R.string.common_phone_input_error)
                    return
                }
                hideKeyboard(currentFocus)
                EasyHttp.post(this)
                    .api(LoginApi().apply {
                        this.phone = phone
                        this.password = passwordView?.text.toString()
                    })
                    .request(object : HttpCallback<HttpData<LoginApi.TokenResult>>(this) {
                        override fun onSucceed(result: HttpData<LoginApi.TokenResult>?) {
                            // The token is saved before loadUserInfo runs, so the session holds it
                            // by the time the profile request is made.
                            UserSession.saveToken(result?.data)
                            loadUserInfo()
                        }
                    })
            }
        }
    }

    /**
     * This is the second step of login and is reached only after a successful token response. If
     * the response carries no data, it returns without storing, posting or finishing, and the
     * screen stays open.
     */
    private fun loadUserInfo() {
        EasyHttp.post(this)
            .api(UserInfoApi())
            .request(object : HttpCallback<HttpData<UserInfoApi.UserInfoDto>>(this) {
                override fun onSucceed(result: HttpData<UserInfoApi.UserInfoDto>?) {
                    val userInfo = result?.data ?: return
                    UserSession.updateUserInfo(userInfo)
                    EventBus.post("upDateUserInfo", userInfo)
                    finish()
                }
            })
    }
}
