// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: a hook before the system request
// (e.g. to explain why the permissions are needed).
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {

    /** Starts the system request; an interceptor may show something first and then call this default. */
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        XXPermissions.launch(activity, allPermissions, callback);
    }
}
