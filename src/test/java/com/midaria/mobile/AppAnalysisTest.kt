/*
 * Checks the app-analysis tool against packages installed into Robolectric's shadow package
 * manager. install writes a 2048-byte temp file as each package's APK, sets SDK levels, a signer
 * and an install source, and lets each test add fields through its builder lambda. installNotes
 * registers the fully described notes package and a bare camera package before every test. Screens
 * are opened through the app's start helpers and then built with next, so each one gets exactly
 * the intent the app produced. rows reads the visible row texts, and assertDigests recomputes the
 * expected signature digests with MessageDigest to compare against what is shown.
 */
package com.midaria.mobile

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.midaria.mobile.ui.activity.ActivityListActivity
import com.midaria.mobile.ui.activity.AppAnalysisHomeActivity
import com.midaria.mobile.ui.activity.AppBaseInfoActivity
import com.midaria.mobile.ui.activity.ManifestActivity
import com.midaria.mobile.ui.adapter.BaseFragmentAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class AppAnalysisTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val pkg = "com.example.notes"
    /**
     * Expected digests are computed from these same bytes at run time, so no digest text is
     * written out in the tests.
     */
    private val signature = Signature(byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8))

    private fun install(name: String, label: String, build: PackageInfo.() -> Unit = {}) {
        // 2048 bytes is what the screens show as "2.00KB" (2048 / 1024 = 2.00).
        val apk = File.createTempFile("app", ".apk").apply { writeBytes(ByteArray(2048)); deleteOnExit() }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply {
                packageName = name
                // nonLocalizedLabel is the label the package manager returns without resource
                // lookup.
                nonLocalizedLabel = label
                sourceDir = apk.path
                minSdkVersion = 24
                targetSdkVersion = 34
            }
            // The default single signer is set before build() runs, so a test's lambda can replace
            // it, as the several-signers test does.
            signingInfo = signedBy(signature)
            build()
        })
        // Both the initiating and the installing package are set; this value is what the
        // installation_source view shows.
        shadowOf(app.packageManager).setInstallSourceInfo(name, "com.android.vending", "com.android.vending")
    }

    /**
     * The SigningInfo is created through reflection and its signers are set through its shadow, so
     * a test can choose them directly.
     */
    private fun signedBy(vararg signers: Signature) =
        ReflectionHelpers.callConstructor(SigningInfo::class.java).also { shadowOf(it).setSignatures(signers) }

    @Before
    fun installNotes() {
        install(pkg, "Notes") {
            versionName = "2.3"
            longVersionCode = 7
            activities = arrayOf("MainActivity", "EditActivity").map { ActivityInfo().apply { name = "$pkg.$it"; packageName = pkg } }.toTypedArray()
            services = arrayOf(ServiceInfo().apply { name = "$pkg.SyncService"; packageName = pkg })
            providers = arrayOf(ProviderInfo().apply { name = "$pkg.NotesProvider"; packageName = pkg; authority = pkg })
            requestedPermissions = arrayOf("android.permission.INTERNET", "android.permission.CAMERA")
            // granted the camera only, while the toolbox itself holds neither
            requestedPermissionsFlags = intArrayOf(0, PackageInfo.REQUESTED_PERMISSION_GRANTED)
            // The older signatures field is filled too, with the same signer as signingInfo.
            signatures = arrayOf(signature)
        }
        // Only the defaults from install, so it declares no activities, services, providers or
        // permissions.
        install("com.example.camera", "Camera")
    }

    /**
     * Takes the most recently started intent off the shadow's queue and builds that activity with
     * it.
     */
    private fun <T : Activity> next(cls: Class<T>): T =
        Robolectric.buildActivity(cls, shadowOf(app).nextStartedActivity).setup().get()

    /**
     * Only rows that are laid out are read. App rows show their package in tv_package; component
     * rows must be TextViews themselves, or the cast fails.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map {
        (list.getChildAt(it).findViewById<TextView>(R.id.tv_package) ?: list.getChildAt(it) as TextView).text.toString()
    }

    @Test
    fun listsInstalledAppsSearchesThemAndOpensOne() {
        // a system app stays out of the installed list, its searches and a cleared search
        install("com.example.systemnotes", "System Notes") { applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM }
        val tool = openTool("应用分析")
        val pager = tool.findViewById<ViewPager>(R.id.vp)
        // The first page of the tool's pager holds the installed-app list; its fragment's view
        // must already exist.
        val list = (pager.adapter as BaseFragmentAdapter).fragments[0].view!!.findViewById<RecyclerView>(R.id.app_list)
        // containsAll, not equality, so other installed packages may be listed too.
        waitUntil { rows(list).containsAll(listOf(pkg, "com.example.camera")) }

        val search = tool.findViewById<EditText>(R.id.et_tool_search)
        search.setText("Note")
        // Exactly one row: the camera app does not match, and the system app stays hidden even
        // though it matches.
        waitUntil { rows(list) == listOf(pkg) }
        search.setText("nothing like it")
        waitUntil { list.adapter!!.itemCount == 0 }
        search.setText("")
        // Clearing the search brings back the full list, still without the system app.
        waitUntil { rows(list).containsAll(listOf(pkg, "com.example.camera")) }
        assertFalse(rows(list).contains("com.example.systemnotes"))

        search.setText("Note")
        waitUntil { rows(list) == listOf(pkg) }
        list.getChildAt(0).performClick()
        // The tapped row opens the analysis home for that package.
        assertEquals(pkg, next(AppAnalysisHomeActivity::class.java).findViewById<TextView>(R.id.tv_package_name).text.toString())
    }

    @Test
    fun homePageShowsTheAnalysedAppsDetailsAndSignature() {
        AppAnalysisHomeActivity.start(app, pkg)
        val home = next(AppAnalysisHomeActivity::class.java)
        fun text(id: Int) = home.findViewById<TextView>(id).text.toString()
        // The row reads: versionName, install source, longVersionCode 7, "2.00KB" from the
        // 2048-byte file, 2 activities, 1 service, 1 provider, 2 requested permissions and 1
        // granted.
        assertEquals(listOf("2.3", "com.android.vending", "7", "2.00KB", "2", "1", "1", "2", "1"),
            listOf(R.id.tv_version_name, R.id.installation_source, R.id.tv_version_code, R.id.app_size, R.id.activity_num, R.id.service_num, R.id.provider_num, R.id.all_permission_num, R.id.has_permission_num).map(::text))
        assertDigests(home, signature)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.sign_v1).visibility)
    }

    @Test
    fun appSignedBySeveralSignersOpensWithEachSignersDigests() {
        val second = Signature(byteArrayOf(9, 8, 7, 6))
        install("com.example.shared", "Shared") { signingInfo = signedBy(signature, second) }
        AppAnalysisHomeActivity.start(app, "com.example.shared")
        val home = next(AppAnalysisHomeActivity::class.java)
        assertEquals("com.example.shared", home.findViewById<TextView>(R.id.tv_package_name).text.toString())
        assertDigests(home, signature, second)
        // Only the v1 badge is shown for this package; v2 and v3 stay hidden.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(R.id.sign_v1, R.id.sign_v2, R.id.sign_v3).map { home.findViewById<View>(it).visibility })
    }

    @Test
    fun appDeclaringNothingCountsZeroAndListsNoActivities() {
        AppAnalysisHomeActivity.start(app, "com.example.camera")
        val home = next(AppAnalysisHomeActivity::class.java)
        // The camera package declares nothing, so all four counts read "0".
        assertEquals(listOf("0", "0", "0", "0"), listOf(R.id.activity_num, R.id.service_num, R.id.provider_num, R.id.all_permission_num)
            .map { home.findViewById<TextView>(it).text.toString() })
        home.findViewById<View>(R.id.view_activity).performClick()
        // The activity list opens empty instead of failing.
        assertEquals(0, next(ActivityListActivity::class.java).findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    private fun assertDigests(home: Activity, vararg signers: Signature) {
        for ((id, algorithm) in listOf(R.id.md5_info to "MD5", R.id.SHA1_info to "SHA1", R.id.SHA256_info to "SHA256")) {
            // Each digest is uppercase hex, two digits per byte and joined by colons, so bytes
            // 0x0A and 0xFF give "0A:FF".
            val expected = signers.map { s -> MessageDigest.getInstance(algorithm).digest(s.toByteArray()).joinToString(":") { "%02X".format(it) } }
            // List.toString() brackets and comma-joins the digests, so one signer shows as "[hex]"
            // and two as "[hex1, hex2]".
            assertEquals(expected.toString(), home.findViewById<TextView>(id).text.toString())
        }
    }

    @Test
    fun homeOpensBaseInfoLaunchesAndUninstallsTheApp() {
        AppAnalysisHomeActivity.start(app, pkg)
        val home = next(AppAnalysisHomeActivity::class.java)
        home.findViewById<View>(R.id.sb_app_info).performClick()
        val info = next(AppBaseInfoActivity::class.java)
        // The base info screen shows the package name, minSdkVersion 24, targetSdkVersion 34 and
        // the same "2.00KB" size.
        assertEquals(listOf(pkg, "24", "34", "2.00KB"), listOf(R.id.tv_package_name, R.id.tv_minSdkVersion, R.id.tv_targetSdkVersion, R.id.app_size)
            .map { info.findViewById<TextView>(it).text.toString() })

        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg)
        // The launcher intent for the package is made to resolve to MainActivity, which is what
        // launch_app looks up.
        shadowOf(app.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.MainActivity" } })
        home.findViewById<View>(R.id.launch_app).performClick()
        assertEquals("$pkg.MainActivity", shadowOf(app).nextStartedActivity.component!!.className)

        // The uninstall button is found by its text.
        findByText(home.window.decorView, "卸载")!!.performClick()
        val uninstall = shadowOf(app).nextStartedActivity
        // Uninstalling sends ACTION_DELETE with a package: URI naming the package.
        assertEquals(Intent.ACTION_DELETE to "package:$pkg", uninstall.action to uninstall.dataString)
    }

    @Test
    fun componentListsShowTheNamesAndCopyATappedOne() {
        AppAnalysisHomeActivity.start(app, pkg)
        val home = next(AppAnalysisHomeActivity::class.java)
        // mapOf keeps insertion order, so the pages are opened in the listed order.
        val expected = mapOf(
            R.id.view_activity to listOf("$pkg.MainActivity", "$pkg.EditActivity"),
            R.id.view_service to listOf("$pkg.SyncService"),
            R.id.view_provider to listOf("$pkg.NotesProvider"),
            R.id.view_all_permission to listOf("android.permission.INTERNET", "android.permission.CAMERA"),
            R.id.view_has_permission to listOf("android.permission.CAMERA"),
        )
        for ((button, names) in expected) {
            home.findViewById<View>(button).performClick()
            val page = shadowOf(app).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val list = Robolectric.buildActivity(Class.forName(page.component!!.className) as Class<Activity>, page)
                .setup().get().findViewById<RecyclerView>(R.id.recycler_view)
            // Equality checks the order of the names as well as the names themselves.
            waitUntil { rows(list) == names }
            // Permission rows are only checked for their names; the copy step is not tried on
            // them.
            if (button == R.id.view_all_permission || button == R.id.view_has_permission) continue
            list.getChildAt(names.size - 1).performClick()
            // Tapping a component row opens a dialog whose copy action puts that row's name on the
            // clipboard.
            findByText(ShadowDialog.getLatestDialog().window!!.decorView, "复制")!!.performClick()
            assertEquals(names.last(), app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        }
    }

    @Test
    fun listsOfAnAppUninstalledFromItsDetailsAreEmpty() {
        AppAnalysisHomeActivity.start(app, pkg)
        val home = next(AppAnalysisHomeActivity::class.java)
        shadowOf(app.packageManager).removePackage(pkg)   // uninstalled while its details are open
        for (button in listOf(R.id.view_activity, R.id.view_service, R.id.view_provider, R.id.view_all_permission, R.id.view_has_permission)) {
            home.findViewById<View>(button).performClick()
            val page = shadowOf(app).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val list = Robolectric.buildActivity(Class.forName(page.component!!.className) as Class<Activity>, page)
                .setup().get().findViewById<RecyclerView>(R.id.recycler_view)
            // With the package gone, every list opens with no rows.
            assertEquals(0, list.adapter!!.itemCount)
        }
    }

    @Test
    fun manifestScreenShowsTheManifestAsText() {
        // The test app's own package is used here, not one of the packages installed above.
        ManifestActivity.start(app, app.packageName)
        val content = next(ManifestActivity::class.java).findViewById<TextView>(R.id.tv_content)
        // The manifest text is filled in after the screen opens, so the test waits for it.
        waitUntil { content.text.isNotEmpty() }
        val text = content.text.toString()
        assertTrue(text, text.startsWith("<manifest") && text.contains("package=\"${app.packageName}\""))
        // Either the fully qualified or the package-relative form of the activity name is
        // accepted.
        assertTrue(text, text.contains("android:name=\"com.midaria.mobile.ui.activity.ManifestActivity\"") || text.contains("android:name=\".ui.activity.ManifestActivity\""))
    }
}
