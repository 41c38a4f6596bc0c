// Stand-in for Umeng push (com.umeng.message), which no registry serves (push service, not rebuilt): the notification
// channels; this stand-in posts no notification, so it sets up none.
package com.umeng.message.common;

import android.content.Context;

public class UPushNotificationChannel {

    public static void getDefaultMode(Context context) {
    }

    public static void getSilenceMode(Context context) {
    }
}
