// Stand-in for the DP content SDK (com.bytedance.sdk.dp), a content service that is not served.
package com.bytedance.sdk.dp;

public final class DPWidgetDrawParams {

    /** Space above the feed's title, in dp. */
    public int titleTopMargin;

    private DPWidgetDrawParams() {
    }

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams titleTopMargin(int margin) {
        titleTopMargin = margin;
        return this;
    }
}
