package com.bytedance.sdk.commonsdk.biz.proguard.errorlog;

import com.huawei.hms.support.log.HMSLog;

public final class ErrorLogger {

    /**
     *  Log
     *
     * @param e   Exception
     * @param sb  StringBuilder
     * @param tag  TAG
     */
    public static void logError(Exception e, StringBuilder sb, String tag) {
        // This changes the caller's builder. A null exception message is appended as "null".
        sb.append(e.getMessage());
        HMSLog.e(tag, sb.toString());
    }
}
