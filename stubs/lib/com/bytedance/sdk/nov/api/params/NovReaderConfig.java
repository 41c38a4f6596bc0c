// Stand-in for the novel content SDK (com.bytedance.sdk.nov.api), a content service that is not served:
// the reader's settings, of which the app sets none.
package com.bytedance.sdk.nov.api.params;

public final class NovReaderConfig {
}
