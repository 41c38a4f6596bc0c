// Stand-in for Huawei HMS log (com.huawei.hms.support.log), which no registry here serves: writes to Android's log.
package com.huawei.hms.support.log;

import android.util.Log;

public final class HMSLog {

    private HMSLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
