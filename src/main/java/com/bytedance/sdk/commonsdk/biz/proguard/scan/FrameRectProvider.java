/*
 * Contract for a view that reports the Rect of its scan frame.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scan;

import android.graphics.Rect;

/** A view that tells where its scan frame is. */
public interface FrameRectProvider {
    Rect getFrameRect();
}
