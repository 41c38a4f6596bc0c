// Stand-in for the DJX short-drama SDK (com.bytedance.sdk.djx, a content service that is not served): a few dramas in memory.
package com.bytedance.sdk.djx;

public final class DJXSdk {

    private static final DramaStore STORE = new DramaStore();

    /** While set, every drama request answers onError with this message, as on a network error. */
    public static String failure;

    private DJXSdk() {
    }

    public static IDJXService service() {
        return STORE;
    }

    public static IDJXWidgetFactory factory() {
        return STORE;
    }
}
