// Stand-in for Umeng push (com.umeng.message), which no registry serves (push service, not rebuilt): the handler of taps on
// a push notification; no notification is posted here, so nothing calls it but the app.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    /**
     * Empty here, while Umeng's launchApp opens the app's launch activity, so an override that
     * calls super starts nothing.
     */
    public void launchApp(Context context, UMessage message) {
    }

    public void openUrl(Context context, UMessage message) {
    }

    public void openActivity(Context context, UMessage message) {
    }

    public void dismissNotification(Context context, UMessage message) {
    }
}
