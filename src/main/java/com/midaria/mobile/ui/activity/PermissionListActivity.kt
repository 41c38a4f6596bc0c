/*
 * Shows the permissions an installed package requests: either all of them, or only the ones it
 * currently holds. A caller goes through start, which puts the package name and a type flag into
 * the intent. initView reads both back and creates the list and its adapter. initData then queries
 * the package manager and hands the adapter one list, so it needs initView to have run first,
 * because the lateinit adapter is assigned nowhere else. The lifecycle overrides only add page
 * tracing around the superclass calls.
 */
package com.midaria.mobile.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.commonsdk.biz.proguard.lq.Log
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.ui.adapter.PermissionListAdapter
import com.yl.lib.privacy_proxy.PrivacyProxyCall

/**
 * 权限列表
 */
class PermissionListActivity : AppActivity() {

    /**
     * Packs the target package and the list type under the keys below, which initView reads back.
     */
    companion object Launcher {

        const val EXTRA_PACKAGE_NAME = "PACKAGE_NAME"
        const val EXTRA_TYPE = "TYPE"

        /**
         * 跳转方法
         *
         * @param type  0全部权限，1已授权权限
         */
        @Log
        fun start(
            context: Context,
            packageName: String?,
            type: Int
        ) {
            val intent = Intent(context, PermissionListActivity::class.java)
            intent.putExtra(EXTRA_PACKAGE_NAME, packageName)
            intent.putExtra(EXTRA_TYPE, type)
            // Starting an activity from a context that is not an Activity, such as the application
            // context, needs FLAG_ACTIVITY_NEW_TASK, because there is no calling task to join.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

    }

    private val recyclerView by lazy { findViewById<RecyclerView?>(R.id.recycler_view) }

    private var packageName: String? = null
    private var type: Int = 0
    lateinit var permissionListAdapter: PermissionListAdapter
    private var permissions: Array<String> = emptyArray()
    /**
     * Filled by initData with the subset of permissions the package holds, kept in the same order
     * as the requested array.
     */
    val grantedPermissions = ArrayList<String>()

    override fun initData() {
        // Only GET_PERMISSIONS fills requestedPermissions; a package that requests none gives
        // null, which becomes an empty array, as does a package that is not installed.
        permissions = try {
            PrivacyProxyCall.Proxy
                .getPackageInfo(getPackageManager(), packageName!!, PackageManager.GET_PERMISSIONS)!!
            .requestedPermissions ?: emptyArray()
        } catch (e: PackageManager.NameNotFoundException) {
            emptyArray()
        }
        // Each requested permission is checked against the package itself. If CAMERA and INTERNET
        // are requested and only INTERNET is granted, this list ends up holding just INTERNET.
        for(item in permissions) {
            if (packageManager.checkPermission(item, packageName!!) == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(item)
            }
        }
        // Any type other than 0 or 1 sets no title and gives the adapter no data.
        if (type == 0) {
            setTitle("全部权限")
            permissionListAdapter.setData(permissions.toList())
        } else if (type == 1) {
            setTitle("已授权权限")
            permissionListAdapter.setData(grantedPermissions)
        }
    }

    override fun initView() {
        // Uses the same keys that start wrote; a missing type falls back to 0, the full list.
        packageName = getString(EXTRA_PACKAGE_NAME)
        type = getInt(EXTRA_TYPE, 0)
        // The adapter is created only inside this block, when the recycler view is found.
        recyclerView?.let { view ->
            view.layoutManager = LinearLayoutManager(this)
            permissionListAdapter = PermissionListAdapter(this)
            view.adapter = permissionListAdapter
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_permission_list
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
     * Restart and stop are reported only to LaunchManager, without a PageManger begin and end
     * pair.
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
