/*
 * Rebuilds Glide from scratch and checks that the app's module sets the disk cache folder to glide
 * under cacheDir and makes OkHttpUrlLoader the only loader for GlideUrl models.
 */
package com.midaria.mobile

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GlideConfigTest {

    @Test
    fun glideTakesTheAppModulesCacheFolderAndOkHttp() {
        val app: Context = ApplicationProvider.getApplicationContext()
        // tearDown drops the existing Glide instance, so Glide.get builds a new one with the
        // module's settings, and the deleted folder has to be made again.
        Glide.tearDown()
        File(app.cacheDir, "glide").deleteRecursively()
        val glide = Glide.get(app)
        assertTrue(File(app.cacheDir, "glide").isDirectory)
        // single fails if any other loader is registered for GlideUrl.
        assertTrue(glide.registry.getModelLoaders(GlideUrl("http://localhost/a.png")).single() is OkHttpUrlLoader)
    }
}
