/*
 * Lists the class names of the activities declared by the package passed to start, and copies a
 * tapped name to the clipboard after confirmation. start puts the package name in the Intent under
 * EXTRA_PACKAGE_NAME, and initView reads it back with the same key. initView must run before
 * initData: it sets packageName and creates the adapter that loadActivities fills.
 */
package com.midaria.mobile.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.bytedance.sdk.commonsdk.biz.proguard.lq.Log
import com.hjq.base.BaseDialog
import com.midaria.mobile.R
import com.midaria.mobile.app.AppActivity
import com.midaria.mobile.ui.adapter.ActivityListAdapter
import com.midaria.mobile.ui.dialog.MessageDialog

/**
 *    desc   : Activity 列表界面
 */
class ActivityListActivity : AppActivity() {

    private val recyclerView : RecyclerView? by lazy { findViewById(R.id.recycler_view)}

    private var packageName : String? = null


    companion object {

        /**
         * Key shared by start and initView; both must use the same value.
         */
        const val EXTRA_PACKAGE_NAME = "PACKAGE_NAME"

        @Log
        fun start(context: Context, packageName: String?) {

            val intent = Intent(context, ActivityListActivity::class.java)
            intent.putExtra(EXTRA_PACKAGE_NAME, packageName)
            // Without an Activity context there is no task to join, and Android needs
            // FLAG_ACTIVITY_NEW_TASK for startActivity to succeed.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

    }

    /**
     * Assigned only when recycler_view is found, which loadActivities relies on.
     */
    private lateinit var activityListAdapter: ActivityListAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_activity_list
    }

    override fun initView() {

        packageName = getString(EXTRA_PACKAGE_NAME)

        setTitle("Activity列表")

        recyclerView?.let { view ->
            view.layoutManager = LinearLayoutManager(this)
            activityListAdapter = ActivityListAdapter(this)

            // position indexes the adapter's items, and each item is an activity class name
            // string.
            activityListAdapter.setOnItemClickListener { _, _, position ->

                val item = activityListAdapter.getItem(position)

                MessageDialog.Builder(this)
                    .setTitle("是否复制")
                    .setMessage(item)
                    .setConfirm("复制")
                    .setListener(object : MessageDialog.Listener {
                        // Copies the shown class name itself, the same string used as the dialog
                        // message.
                        override fun onConfirm(dialog: BaseDialog?) {
                            ClipboardUtils.copyText(item)
                            toast("复制成功")
                        }

                        override fun onCancel(dialog: BaseDialog?) {
                            super.onCancel(dialog)
                        }
                    })
                    .show()
            }

            view.adapter = activityListAdapter
        }
    }

    override fun initData() {
        loadActivities()
    }

    private fun loadActivities() {

        val pm = packageManager
        // GET_ACTIVITIES is what makes packageInfo.activities get filled. The !! throws if no
        // package name was set; a package that is not installed (say, uninstalled from the details
        // screen) leaves the list empty.
        val packageInfo = try {
            pm.getPackageInfo(packageName!!, PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            return
        }

        // activities is null when the package declares none, and ?. then adds nothing.
        packageInfo.activities?.forEach {
            // Adds one row per declared activity, holding its class name.
            activityListAdapter.addItem(it.name)
        }
    }
}
