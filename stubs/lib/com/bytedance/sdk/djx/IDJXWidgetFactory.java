// Stand-in for the DJX short-drama SDK (com.bytedance.sdk.djx, a content service that is not served): a few dramas in memory.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

public interface IDJXWidgetFactory {

    /** The vertical drama feed. */
    IDJXWidget createDraw(DJXWidgetDrawParams params);

    /** The player of one drama's episodes. */
    IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params);
}
