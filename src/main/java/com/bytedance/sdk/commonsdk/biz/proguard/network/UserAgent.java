/*
 * Builds a user-agent string once, at class initialization, from Android Build fields; optional
 * parts are dropped when a field is empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.network;

import android.os.Build;
import android.text.TextUtils;

public class UserAgent {

    public static final String USER_AGENT;

    static {
        StringBuilder builder = new StringBuilder();
        final String version = Build.VERSION.RELEASE;
        final boolean hasVersion = !TextUtils.isEmpty(version);
        final boolean hasId = !TextUtils.isEmpty(Build.ID);
        // The model is added only when the codename is REL and the model is non-empty.
        final boolean rel = "REL".equals(Build.VERSION.CODENAME) && !TextUtils.isEmpty(Build.MODEL);

        builder.append("AppDownloader");
        if (hasVersion) {
            builder.append("/").append(version);
        }

        builder.append(" (Linux; U; Android");

        if (hasVersion) {
            builder.append(" ").append(version);
        }
        // The semicolon appears only if a model or build id follows: version 13, model X1 and id
        // ABC give AppDownloader/13 (Linux; U; Android 13; X1 Build/ABC).
        if (rel || hasId) {
            builder.append(";");
            if (rel) {
                builder.append(" ").append(Build.MODEL);
            }
            if (hasId) {
                builder.append(" Build/").append(Build.ID);
            }
        }
        builder.append(")");
        USER_AGENT = builder.toString();
    }
}
