// Stand-in for Umeng push (com.umeng.message), which no registry serves (push service, not rebuilt): message statistics,
// which report nothing here.
package com.umeng.message;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static final UTrack INSTANCE = new UTrack();

    public static UTrack getInstance() {
        return INSTANCE;
    }

    public void trackMsgClick(UMessage message) {
    }
}
