package com.bytedance.sdk.commonsdk.biz.proguard.download;

/**
 * 切换回调接口。
 */
public interface ToggleCallback {
    /**
     * Takes no arguments; the outcome arrives separately through onResult.
     */
    void onShow();

    /**
     * 结果回调。
     *
     * @param newState 结果状态值。
     */
    void onResult(boolean newState);
}
