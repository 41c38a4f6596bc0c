package com.bytedance.sdk.commonsdk.biz.proguard.download;

/**
 * 就绪检查回调接口 用于判断组件是否已准备就绪
 */
public interface ReadyCheck {
    /**
     * 判断是否就绪
     *
     * @return 是否就绪
     */
    boolean isReady();
}
