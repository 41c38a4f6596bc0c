package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 权限处理器接口，封装权限检测、请求以及请求结果回调的处理。
 */
public interface PermissionHandler {

    /**
     * 检查是否拥有指定权限。
     *
     * @param context    Android 上下文环境，必须非空。
     * @param permission 待校验的权限字符串，必须非空。
     * @return {@code true} 表示已授予权限；{@code false} 表示未授予。
     */
    boolean hasPermission(@NonNull Context context, @NonNull String permission);

    /**
     * 请求指定的权限。
     *
     * @param activity    权限请求所在的 Activity，必须非空。
     * @param permissions 需要请求的权限列表，必须非空。
     */
    void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, CompletionCallback completionCallback);

   /**
    * Receives the outcome of a request; by Android convention grantResults[i] belongs to
    * permissions[i], and requestCode identifies the request.
    */
   void onRequestPermissionsResult(@NonNull Activity activity, int requestCode,
                                   @NonNull String[] permissions,
                                   @NonNull int[] grantResults);
}
