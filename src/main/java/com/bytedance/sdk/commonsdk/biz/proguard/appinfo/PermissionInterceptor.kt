/*
 * Shows the reason given at construction as a long toast, then hands the request on to the
 * interface's default launchPermissionRequest through super, so the toast appears as the request
 * starts.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.appinfo

import android.app.Activity
import android.widget.Toast
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback

/**
 * 权限申请拦截器: 申请前先向用户说明申请的原因
 */
class PermissionInterceptor(private val reason: String) : IPermissionInterceptor {

    override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback) {
        Toast.makeText(activity, reason, Toast.LENGTH_LONG).show()
        super.launchPermissionRequest(activity, allPermissions, callback)
    }
}
