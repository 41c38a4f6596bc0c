package com.midaria.mobile

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bytedance.sdk.commonsdk.biz.proguard.tq.UserSession
import com.midaria.mobile.app.AppApplication
import com.midaria.mobile.ui.activity.AboutActivity
import com.midaria.mobile.ui.activity.HomeActivity
import com.midaria.mobile.ui.activity.LoginActivity
import com.midaria.mobile.ui.activity.MineActivity
import com.midaria.mobile.ui.activity.PasswordForgetActivity
import com.midaria.mobile.ui.activity.PasswordResetActivity
import com.midaria.stubserver.AccountRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    private val phone = "13800138000"
    @get:Rule
    val stub = StubServerRule()



    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /** Opens the next activity that [from] started, checking its class. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun text(activity: Activity, id: Int, value: String) =
        activity.findViewById<EditText>(id).setText(value)

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /** Logs in from the Tools header; returns the home whose header is checked. */
    private fun logIn(): HomeActivity {
        val home = home()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.btn_login).visibility)
        click(home, R.id.btn_login)
        val login = next(home, LoginActivity::class.java)
        text(login, R.id.et_login_phone, phone)
        text(login, R.id.et_login_password, "secret")
        click(login, R.id.btn_login_commit)
        waitUntil { login.isFinishing && home.findViewById<View>(R.id.user_avatar).visibility == View.VISIBLE }
        assertEquals(View.GONE, home.findViewById<View>(R.id.btn_login).visibility)
        return home
    }

    @Test
    fun loginShowsTheAvatarAndSurvivesANewStart() {
        logIn()
        // a new start: the in-memory session is gone, the application reloads the stored one
        UserSession.loggedIn = false
        UserSession.token = null
        UserSession.userInfo = null
        ApplicationProvider.getApplicationContext<AppApplication>().onCreate()

        val home = home()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.user_avatar).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.btn_login).visibility)
        assertEquals(phone, UserSession.userInfo!!.phone)
    }

    @Test
    fun badPhoneShowsTheScreensMessage() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        text(login, R.id.et_login_phone, "1380013")
        text(login, R.id.et_login_password, "secret")
        click(login, R.id.btn_login_commit)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        assertFalse(UserSession.loggedIn)
    }

    @Test
    fun mePageShowsTheUserAndAboutAndLogoutSwitchesTheHeaderBack() {
        val home = logIn()
        click(home, R.id.user_avatar)
        val mine = next(home, MineActivity::class.java)
        assertEquals(phone, mine.findViewById<TextView>(R.id.tv_user_name).text.toString())
        click(mine, R.id.btn_about)
        val about = next(mine, AboutActivity::class.java)
        assertEquals("版本号:V1.7.1-40", about.findViewById<TextView>(R.id.app_version).text.toString())

        click(mine, R.id.btn_logout)
        waitUntil { home.findViewById<View>(R.id.btn_login).visibility == View.VISIBLE }
        assertEquals(View.GONE, home.findViewById<View>(R.id.user_avatar).visibility)
        assertTrue(mine.isFinishing)
        UserSession.loadToken()
        assertFalse(UserSession.loggedIn)
    }

    /** Opens the forgotten-password screen from login and has a code sent to [phone]. */
    private fun forgetWithCodeSent(login: LoginActivity): PasswordForgetActivity {
        click(login, R.id.tv_login_forget)
        val forget = next(login, PasswordForgetActivity::class.java)
        text(forget, R.id.et_password_forget_phone, phone)
        click(forget, R.id.cv_password_forget_countdown)
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送，请注意查收" }
        assertFalse(forget.findViewById<View>(R.id.cv_password_forget_countdown).isEnabled)
        return forget
    }

    @Test
    fun forgottenPasswordGoesFromCodeToResetAndBackToLogin() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val forget = forgetWithCodeSent(login)
        text(forget, R.id.et_password_forget_code, AccountRoutes.lastCodeSentTo(phone))
        click(forget, R.id.btn_password_forget_commit)
        waitUntil { forget.isFinishing }

        val reset = next(forget, PasswordResetActivity::class.java)
        text(reset, R.id.et_password_reset_password1, "newpass")
        text(reset, R.id.et_password_reset_password2, "newpass")
        click(reset, R.id.btn_password_reset_commit)
        waitUntil { reset.isFinishing }
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
    }

    @Test
    fun aWrongCodeIsRefused() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val forget = forgetWithCodeSent(login)
        val wrong = AccountRoutes.lastCodeSentTo(phone).map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        text(forget, R.id.et_password_forget_code, wrong)
        click(forget, R.id.btn_password_forget_commit)
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(forget.isFinishing)
        assertNull(shadowOf(forget).nextStartedActivity)
    }
}
