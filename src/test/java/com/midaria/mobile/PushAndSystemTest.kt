/*
 * Tests for push popups, the APK install handoff and the camera helper, all run without a device.
 * push builds a custom Umeng UMessage and hands it to the handler the app set on PushAgent, so the
 * app's own handler chooses the popup. An AboutActivity is set up first, so the dialog has a
 * screen to show on. The camera tests start CameraActivity through its static helper and run it
 * from the captured intent. They then pass its result code and data back to the host, as the
 * system does between two activities.
 */
package com.midaria.mobile

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.midaria.mobile.app.AppApplication
import com.midaria.mobile.ui.activity.AboutActivity
import com.midaria.mobile.ui.activity.CameraActivity
import com.midaria.mobile.ui.activity.WeChatApkInstallActivity
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PushAndSystemTest {

    /**
     * The application is read as AppApplication, the app's own class, which has set the push
     * handler that push reaches.
     */
    private val app = ApplicationProvider.getApplicationContext<AppApplication>()
    private val apkType = "application/vnd.android.package-archive"

    /** Delivers a custom push message to the handler that the app set on the push agent. */
    private fun push(type: String?, text: String) = PushAgent.getInstance(app).messageHandler.handleMessage(app,
        UMessage(JSONObject().put("display_type", "custom").put("body", JSONObject().put("custom", text))
            .put("extra", JSONObject().put("type", type))))

    /**
     * Reads a view from the latest dialog Robolectric has recorded, so each check is made against
     * the popup the last push showed.
     */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)

    @Test
    fun customPushMessageShowsItsPopup() {
        Robolectric.buildActivity(AboutActivity::class.java).setup()
        // Type "1" gives the title "公告" and hides the cancel button; type "3" gives "重要通知".
        push("1", "明天系统维护")
        assertEquals("公告", dialogText(R.id.tv_message_title).text.toString())
        assertEquals("明天系统维护", dialogText(R.id.tv_message_message).text.toString())
        assertEquals(View.GONE, dialogText(R.id.tv_message_cancel).visibility)
        push("3", "账号异地登录")
        assertEquals("重要通知", dialogText(R.id.tv_message_title).text.toString())
        assertEquals("账号异地登录", dialogText(R.id.tv_message_message).text.toString())
    }

    @Test
    fun customPushMessageWithoutANumericTypeShowsTheNotice() {
        Robolectric.buildActivity(AboutActivity::class.java).setup()
        // org.json drops a key that is put with a null value, so this message carries no type at
        // all, while "urgent" has a type that is not a number; both get "重要通知".
        push(null, "版本更新")
        assertEquals("重要通知", dialogText(R.id.tv_message_title).text.toString())
        assertEquals("版本更新", dialogText(R.id.tv_message_message).text.toString())
        push("urgent", "服务器迁移")
        assertEquals("重要通知", dialogText(R.id.tv_message_title).text.toString())
        assertEquals("服务器迁移", dialogText(R.id.tv_message_message).text.toString())
    }

    @Test
    fun apkOpenedWithViewStartsTheInstaller() {
        // Any content uri with the APK type will do; only its data and type are passed on to the
        // installer.
        val apk = Uri.parse("content://com.example.files/download/app.apk")
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(apk, apkType)
        // The manifest must declare a VIEW filter for the APK type on WeChatApkInstallActivity, or
        // the system would never offer it for such files.
        assertTrue(app.packageManager.queryIntentActivities(view, 0)
            .any { it.activityInfo.name == WeChatApkInstallActivity::class.java.name })
        // Only the started intent is checked: it must carry the same action, data and type to the
        // installer.
        Robolectric.buildActivity(WeChatApkInstallActivity::class.java, view).setup()
        val installer = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, installer.action)
        assertEquals(apk, installer.data)
        assertEquals(apkType, installer.type)
    }

    /** Starts the camera helper for an image from a screen of the app; returns the host and the helper's intent. */
    private fun startCamera(listener: CameraActivity.CameraResultListener): Pair<AboutActivity, Intent> {
        val host = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        CameraActivity.startForImage(host, listener)
        // The helper starts CameraActivity for result from the host; the recorded intent is
        // returned, so the test can build the camera screen and pass its result back.
        return host to shadowOf(host).nextStartedActivityForResult.intent
    }

    @Test
    fun cameraReturnsTheCapturedImage() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // as on a device, the public folders (DCIM) lie under the external storage root
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // A made-up camera app with an ACTION_IMAGE_CAPTURE filter and the default category lets
        // the capture intent resolve.
        val cameraApp = ComponentName("com.example.camera", "com.example.camera.Capture")
        shadowOf(app.packageManager).addActivityIfNotPresent(cameraApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(cameraApp,
            IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        var captured: File? = null
        val (host, toCamera) = startCamera(object : CameraActivity.CameraResultListener {
            override fun onSuccess(file: File) { captured = file }
            override fun onError(details: String) = fail(details)
        })
        val camera = Robolectric.buildActivity(CameraActivity::class.java, toCamera).setup().get()
        // The helper starts the capture for result, so its intent is read from the for-result
        // queue.
        val capture = shadowOf(camera).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // the camera app is handed the file through the app's FileProvider and writes the picture there
        assertEquals("com.midaria.mobile.provider", capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!.authority)
        (toCamera.getSerializableExtra("file", File::class.java)!!).writeBytes(byteArrayOf(1, 2, 3))
        // The test first writes three bytes into the file passed in the "file" extra, as a camera
        // app would; then the capture answers OK to the helper, which sets its own result.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null)
        // Passing the helper's result code and data back to the host is what calls the listener.
        shadowOf(host).receiveResult(toCamera, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        assertEquals(3L, captured!!.length())
        // The captured file must be a three-byte file under DCIM/Camera whose name starts with
        // IMG_.
        assertTrue(captured!!.path.contains("DCIM/Camera/IMG_"))
    }

    @Test
    fun cameraWithoutACameraAppReportsTheError() {
        var error: String? = null
        val (host, toCamera) = startCamera(object : CameraActivity.CameraResultListener {
            override fun onSuccess(file: File) = fail("no camera app answered")
            override fun onError(details: String) { error = details }
        })
        // No camera app is registered here, so the capture cannot start, and the helper sets its
        // result as soon as it is created.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, toCamera).setup().get()
        shadowOf(host).receiveResult(toCamera, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        // The host gets the error text "无法启动相机" through onError, while onSuccess fails the test.
        assertEquals("无法启动相机", error)
    }
}
