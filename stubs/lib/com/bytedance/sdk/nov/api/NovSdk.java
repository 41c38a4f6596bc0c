// Stand-in for the novel content SDK (com.bytedance.sdk.nov.api), a content service that is not served: once
// started, its story home is a plain placeholder page (the DP stand-in's).
package com.bytedance.sdk.nov.api;

import android.content.Context;

import com.bytedance.sdk.dp.DPPlaceholderFragment;

public final class NovSdk {

    private static volatile boolean started;

    private NovSdk() {
    }

    /** Called by the app at start; before it, factory() is null. */
    public static void start(Context context) {
        started = true;
    }

    public static INovWidgetFactory factory() {
        if (!started) {
            return null;
        }
        return params -> () -> DPPlaceholderFragment.newInstance("小说书城");
    }
}
