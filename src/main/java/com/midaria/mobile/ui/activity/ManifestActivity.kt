/*
 * Shows another installed package's AndroidManifest as indented text. start puts the package name
 * into the launch intent, and initView stores it in packageName. initData then runs a background
 * thread that looks the package up, opens its compiled manifest through a context created for that
 * package, and rebuilds every start and end tag with its attributes into one string. Only the
 * final text assignment is posted back to the UI thread. The thread reads packageName, so initView
 * has to set it before initData runs.
 */
package com.midaria.mobile.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.widget.TextView
import com.bytedance.sdk.commonsdk.biz.proguard.lq.Log
import com.bytedance.sdk.commonsdk.biz.proguard.util.Logger
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.yl.lib.privacy_proxy.PrivacyProxyCall
import org.xmlpull.v1.XmlPullParser
import kotlin.concurrent.thread

class ManifestActivity : AppActivity() {

    companion object {

        /**
         * Intent extra key that start writes the package name under and initView reads back.
         */
        const val PACKAGE_NAME = "PACKAGE_NAME"

        /**
         * Each attribute's namespace URI is compared against this value: a match is written with
         * an android: prefix, and any other attribute is written with its bare name.
         */
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"

        @Log
        fun start(context: Context, packageName: String?) {
            val intent = Intent(context, ManifestActivity::class.java)
            intent.putExtra(PACKAGE_NAME, packageName)
            // A context that is not an Activity has no task to start into, so the new-task flag is
            // only added in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val tvContent: TextView? by lazy { findViewById(R.id.tv_content) }

    private var packageName: String? = null

    override fun getLayoutId() = R.layout.activity_manifest

    override fun initView() {
        this.packageName = getString(PACKAGE_NAME)
    }

    override fun initData() {
        // The package lookup and the XML walk stay off the main thread, because the manifest can
        // be long.
        thread {
            var packageInfo: PackageInfo? = null
            try {
                // NameNotFoundException leaves packageInfo null, so the error is logged in the
                // else branch below and no text is shown.
                packageInfo = PrivacyProxyCall.Proxy.getPackageInfo(packageManager, packageName!!, PackageManager.GET_META_DATA)
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.error("Package not found: $packageName")
            }
            if (packageInfo != null) {
                // The manifest in the package is compiled XML: the package's own assets parse it,
                // and its tags are written back out as text.
                val parser = createPackageContext(packageName, 0).assets.openXmlResourceParser("AndroidManifest.xml")
                val builder = StringBuilder()
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    // Example: the root manifest tag is at depth 1 and gets no indent, while a
                    // child such as application at depth 2 gets four spaces. maxOf keeps depth 0
                    // from producing a negative count.
                    val indent = "    ".repeat(maxOf(parser.depth - 1, 0))
                    if (parser.eventType == XmlPullParser.START_TAG) {
                        builder.append(indent).append("<").append(parser.name)
                        // Each attribute goes on its own line, one level deeper than its tag.
                        for (i in 0 until parser.attributeCount) {
                            val prefix = if (parser.getAttributeNamespace(i) == ANDROID_NS) "android:" else ""
                            builder.append("\n").append(indent).append("    ").append(prefix).append(parser.getAttributeName(i))
                                .append("=\"").append(parser.getAttributeValue(i)).append("\"")
                        }
                        // Every start tag is closed with ">", so an element with no children still
                        // comes out as an open and close pair.
                        builder.append(">\n")
                    } else if (parser.eventType == XmlPullParser.END_TAG) {
                        // An end tag reports the same depth as its start tag, so the closing line
                        // aligns with the opening one.
                        builder.append(indent).append("</").append(parser.name).append(">\n")
                    }
                }
                parser.close()

                // The TextView can only be updated from the UI thread, so the finished text is
                // posted back to it.
                runOnUiThread {
                    tvContent?.text = builder.toString()
                }

            } else {
                Logger.error("PackageInfo is null")
            }
        }
    }
}
