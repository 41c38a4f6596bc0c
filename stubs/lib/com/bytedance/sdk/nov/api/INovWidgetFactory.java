// Stand-in for the novel content SDK (com.bytedance.sdk.nov.api), a content service that is not served.
package com.bytedance.sdk.nov.api;

import com.bytedance.sdk.nov.api.params.NovWidgetHomeParams;

public interface INovWidgetFactory {

    INovWidget createStoryHome(NovWidgetHomeParams params);
}
