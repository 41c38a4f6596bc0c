// Stand-in for Umeng push (com.umeng.message), which no registry serves (push service, not rebuilt): a callback of the push agent.
package com.umeng.message.api;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public interface UPushInAppMessageCallback {

    void onShow(Context context, UMessage message);

    void onDismiss(Context context, UMessage message);

    void onClick(Context context, UMessage message);
}
