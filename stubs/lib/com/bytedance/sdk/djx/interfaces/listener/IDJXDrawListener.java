// Stand-in for the DJX short-drama SDK (com.bytedance.sdk.djx, a content service that is not served): a few dramas in memory.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

/** Events of the drama feed. */
public abstract class IDJXDrawListener {

    /** A drama is shown in the feed; the map holds "drama_id". */
    public void onDJXVideoPlay(Map<String, Object> map) {
    }
}
