// Stand-in for the DP content SDK (com.bytedance.sdk.dp), a content service that is not served.
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {

    IDPWidget createDraw(DPWidgetDrawParams params);
}
