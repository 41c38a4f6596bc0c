/*
 * Checks that the package's launch intent points at HomeActivity, and that an activity built from
 * that same intent shows a first tab labelled 工具. A stub server runs during the launch and is
 * stopped in finally, so a failed assertion still frees it.
 */
package com.midaria.mobile

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.midaria.mobile.ui.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherStartsHomeWithItsTabs() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(HomeActivity::class.java.name, launch.component!!.className)
        val server = startStubServer()
        try {
            // Intent(launch) copies the launch intent, so the activity is set up with the same
            // component, action and categories that a launcher tap would send.
            val activity = Robolectric.buildActivity(HomeActivity::class.java, Intent(launch)).setup().get()
            val tabs = activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tl_home_tabs)
            assertEquals("工具", tabs.getTabAt(0)!!.text)
        } finally {
            server.stop()
        }
    }
}
