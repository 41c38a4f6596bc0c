/*
 * Stand-in for VasDolly's channel reader (com.tencent.vasdolly, not served by any registry): this
 * build writes no channel into the package, so there is none to read.
 */
package com.tencent.vasdolly.helper;

import android.content.Context;

public final class ChannelReaderUtil {

    private ChannelReaderUtil() {}

    public static String getChannel(Context context) {
        // Always null here, without reading the package; VasDolly reads the channel written into
        // the signed APK and returns null only when none was written.
        return null;
    }
}
