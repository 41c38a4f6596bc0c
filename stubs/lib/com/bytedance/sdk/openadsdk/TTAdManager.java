// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: no ad is ever served.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
