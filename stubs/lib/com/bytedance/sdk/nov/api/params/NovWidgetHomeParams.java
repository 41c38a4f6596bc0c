// Stand-in for the novel content SDK (com.bytedance.sdk.nov.api), a content service that is not served.
package com.bytedance.sdk.nov.api.params;

public final class NovWidgetHomeParams {

    public final NovReaderConfig readerConfig;

    public NovWidgetHomeParams(NovReaderConfig readerConfig) {
        this.readerConfig = readerConfig;
    }
}
