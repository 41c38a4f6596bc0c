// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: asks for real Android runtime
// permissions through a headless fragment and reports the result to the callback.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor = new IPermissionInterceptor() {};

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** Already granted: onGranted at once; else the interceptor launches the system request. */
    public void request(OnPermissionCallback callback) {
        // No manifest check is made before asking, unlike XXPermissions, which in debug builds
        // throws when a requested permission is not declared in the manifest.
        List<String> wanted = adapt(permissions);
        if (isGranted(context, wanted.toArray(new String[0]))) {
            callback.onGranted(wanted, true);
            return;
        }
        interceptor.launchPermissionRequest(findActivity(context), wanted, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : adapt(Arrays.asList(permissions))) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Sends the system request for the permissions from a headless fragment of the activity. */
    static void launch(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment.launch((FragmentActivity) activity, permissions, callback);
    }

    /**
     * As the library does: storage permissions are split by Android version (from Android 13 images are read
     * with READ_MEDIA_IMAGES, and the old storage permissions are no longer granted).
     */
    private static List<String> adapt(List<String> permissions) {
        List<String> adapted = new ArrayList<>();
        boolean mediaPermissions = Build.VERSION.SDK_INT >= 33;
        for (String permission : permissions) {
            if (mediaPermissions && (Permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                    || Permission.READ_EXTERNAL_STORAGE.equals(permission))) {
                continue;
            }
            if (!mediaPermissions && Permission.READ_MEDIA_IMAGES.equals(permission)) {
                permission = Permission.READ_EXTERNAL_STORAGE;
            }
            if (!adapted.contains(permission)) {
                adapted.add(permission);
            }
        }
        return adapted;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalArgumentException("XXPermissions needs an Activity context");
    }
}
