/*
 * Lists the class names of the content providers an installed package declares, and lets the user
 * copy any of them. start puts the package name into the intent. initView reads it back, sets the
 * title and builds the list, attaching a click listener to the adapter; initData then adds one row
 * per provider. A tap opens a MessageDialog whose confirm goes to ProviderCopyCallback, which
 * copies the name and shows a toast. initData needs initView to have created the lateinit adapter
 * first.
 */
package com.midaria.mobile.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.commonsdk.biz.proguard.lq.Log
import com.efs.sdk.launch.LaunchManager
import com.hjq.base.BaseAdapter
import com.umeng.pagesdk.PageManger
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.ui.adapter.ActivityListAdapter
import com.midaria.mobile.ui.dialog.MessageDialog
import com.yl.lib.privacy_proxy.PrivacyProxyCall

/**
 * Provider列表页面
 *
 */
class ProviderListActivity : AppActivity() {

    companion object Launcher {

        const val EXTRA_PACKAGE_NAME = "PACKAGE_NAME"

        @Log
        fun start(
            context: Context,
            packageName: String?,
        ) {
            val intent = Intent(context, ProviderListActivity::class.java)
            intent.putExtra(EXTRA_PACKAGE_NAME, packageName)
            // A non-Activity context has no task to start into, so the new activity must be given
            // one through this flag.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

    }

    private val recyclerView by lazy { findViewById<RecyclerView?>(R.id.recycler_view) }

    private var packageName: String? = null
    /**
     * Assigned only in initView, when the recycler view is found; initData adds rows to it.
     */
    private lateinit var activityListAdapter: ActivityListAdapter

    override fun initView() {
        packageName = getString(EXTRA_PACKAGE_NAME)
        setTitle("Provider列表")
        recyclerView?.let { view ->
            view.layoutManager = LinearLayoutManager(this)
            activityListAdapter = ActivityListAdapter(this)
            activityListAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
                override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
                    // The row item is the provider name string that initData added, so the dialog
                    // shows and copies exactly that text.
                    val item = activityListAdapter.getItem(position)
                    MessageDialog.Builder(this@ProviderListActivity)
                        .setTitle("是否复制").setMessage(item).setConfirm("复制")
                        .setListener(ProviderCopyCallback(item, this@ProviderListActivity)).show()
                }
            })
            view.adapter = activityListAdapter
        }
    }

    override fun initData() {
        // Only GET_PROVIDERS fills the providers array; a package that declares none gives null,
        // so nothing is added and the list stays empty.
        // A package that is not installed (say, uninstalled from the details screen) lists nothing.
        try {
            // Each provider's name field, the class name from its manifest entry, becomes one row,
            // added in the order of the returned array.
            PrivacyProxyCall.Proxy.getPackageInfo(getPackageManager(), packageName!!, PackageManager.GET_PROVIDERS)!!.providers?.forEach { item ->
                activityListAdapter.addItem(item.name)
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
    }

    override fun getLayoutId(): Int {
        // Shares its layout and its adapter type with the service list screen.
        return R.layout.activity_activity_list
    }

    // 页面生命周期追踪
    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin and end page traces bracket super.onCreate, so the traced span covers the base
        // class setup.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    /**
     * Restart and stop go only to LaunchManager, with no PageManger pair around them.
     */
    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

}
