// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: no ad is ever served.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class TTAdNative {

    /** Error code that the SDK reports when it has no ad to fill the slot. */
    public static final int NO_AD = 20001;

    /** Always answers "no ad". */
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        // The answer arrives before this call returns, whereas Pangle loads over the network and
        // answers later through onFeedAdLoad or onError.
        if (listener != null) {
            listener.onError(NO_AD, "no ad");
        }
    }

    /** Always answers "no ad". */
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (listener != null) {
            listener.onError(NO_AD, "no ad");
        }
    }

    /** Always answers "no ad". */
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (listener != null) {
            listener.onError(NO_AD, "no ad");
        }
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }
}
