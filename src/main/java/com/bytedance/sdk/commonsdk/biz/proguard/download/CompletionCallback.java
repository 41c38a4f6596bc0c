/*
 * Completion callback with two overloads, one without arguments and one that passes a message
 * string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

/**
 * 操作完成回调接口。
 */
public interface CompletionCallback {
    void onComplete();
    void onComplete(String message);
}
