// Stand-in for Umeng push (com.umeng.message), which no registry serves (push service, not rebuilt): a callback of the push agent.
package com.umeng.message.api;

public interface UPushThirdTokenCallback {

    void onToken(String type, String token);
}
