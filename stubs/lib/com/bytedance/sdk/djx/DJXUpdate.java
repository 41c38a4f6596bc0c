// Stand-in for the DJX short-drama SDK (com.bytedance.sdk.djx, a content service that is not served): a few dramas in memory.
package com.bytedance.sdk.djx;

public final class DJXUpdate {

    private DJXUpdate() {
    }

    /** Personal recommendation is on: the recommendation list is served. */
    public static boolean getPersonRec() {
        return true;
    }
}
