/*
 * Single-method contract that reports whether the given context holds a named permission.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;

/**
 * 权限检查接口。
 */
public interface PermissionChecker {
    boolean checkPermission(Context context, String permission);
}
