// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: no ad is ever served.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
