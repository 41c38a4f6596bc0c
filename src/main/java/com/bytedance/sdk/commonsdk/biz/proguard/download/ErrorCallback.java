package com.bytedance.sdk.commonsdk.biz.proguard.download;

/**
 * 错误处理回调接口
 */
public interface ErrorCallback {
    /**
     * 错误回调
     *
     * @param errorMessage 错误描述
     */
    void onError(String errorMessage);

    /**
     * 错误回调，携带异常对象
     *
     * @param e 异常对象
     */
    void onError(Throwable e);
}
