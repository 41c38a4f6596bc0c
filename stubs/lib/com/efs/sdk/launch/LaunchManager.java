/*
 * Stand-in for Umeng APM's launch tracer (com.efs.sdk, not served by any registry): a plain
 * stand-in that records nothing.
 */
package com.efs.sdk.launch;

import android.app.Activity;

public final class LaunchManager {

    private LaunchManager() {}

    public static void onTracePage(Activity activity, String name, boolean begin) {}
}
