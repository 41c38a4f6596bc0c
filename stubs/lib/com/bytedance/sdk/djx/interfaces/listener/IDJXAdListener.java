// Stand-in for the DJX short-drama SDK (com.bytedance.sdk.djx, a content service that is not served): a few dramas in memory.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

/** Events of the ads shown by the drama widgets. */
public abstract class IDJXAdListener {

    /** No ad could be had (there never is one here). */
    public void onDJXAdRequestFail(int code, String msg, Map<String, Object> map) {
    }
}
