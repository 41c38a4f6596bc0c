// Stand-in for the DJX short-drama SDK (com.bytedance.sdk.djx, a content service that is not served): a few dramas in memory.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    /** Locked episodes are unlocked by watching an ad. */
    MODE_COMMON
}
