// Stand-in for the DJX short-drama SDK (com.bytedance.sdk.djx, a content service that is not served): a few dramas in memory.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod {
    /** Unlock by watching a reward ad. */
    METHOD_AD
}
