// Stand-in for the DJX short-drama SDK (com.bytedance.sdk.djx, a content service that is not served): a few dramas in memory.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

/** Events of the drama player. */
public abstract class IDJXDramaListener {

    /** An episode starts; the map holds "drama_id" and "index". */
    public void onDJXVideoPlay(Map<String, Object> map) {
    }
}
