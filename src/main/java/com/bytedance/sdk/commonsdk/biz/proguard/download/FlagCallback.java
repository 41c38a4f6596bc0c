package com.bytedance.sdk.commonsdk.biz.proguard.download;

/**
 * 开关回调接口
 */
public interface FlagCallback {
    /**
     * 根据传入的开关值返回判断结果
     *
     * @param key 开关值
     * @return 判断结果
     */
    boolean onFlag(boolean key);
}
