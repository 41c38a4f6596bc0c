package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.bytedance.sdk.commonsdk.biz.proguard.config.ConfigEntry;

/**
 * 配置查找接口
 */
public interface ConfigLookup {
    /**
     * 是否存在指定键
     *
     * @param key 字段键
     * @return 是否存在
     */
    boolean isPresent(String key);

    /**
     * 获取配置项条目
     *
     * @param key 字段键
     * @return 配置条目
     */
    ConfigEntry getEntry(String key);
}
