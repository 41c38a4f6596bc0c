/*
 * Asks from an activity for external storage read and write permissions. It requests only the ones
 * not yet granted, so it can be called repeatedly. The activity's onRequestPermissionsResult gets
 * the answer under request code 100.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.support

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object StoragePermissionRequester {
    private val STORAGE_PERMISSIONS = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    fun requestStoragePermissions(activity: Activity) {
        val permissionsNeeded = mutableListOf<String>()

        for (permission in STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                permissionsNeeded.add(permission)
            }
        }

        // When both permissions are already held, no request is made and no result callback
        // follows.
        if (permissionsNeeded.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                activity,
                permissionsNeeded.toTypedArray(),
                REQUEST_CODE
            )
        }
    }

    private const val REQUEST_CODE = 100
}
