// Stand-in for the DP content SDK (com.bytedance.sdk.dp), a content service that is not served: once started,
// its widgets are a plain placeholder page.
package com.bytedance.sdk.dp;

import android.content.Context;

public final class DPSdk {

    private static volatile boolean started;

    private DPSdk() {
    }

    /** Called by the app at start; from then on isStartSuccess() is true. */
    public static void start(Context context) {
        started = true;
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDPWidgetFactory factory() {
        // The params are ignored here, whereas DP builds a full-screen video feed.
        return params -> () -> DPPlaceholderFragment.newInstance("短视频内容");
    }
}
