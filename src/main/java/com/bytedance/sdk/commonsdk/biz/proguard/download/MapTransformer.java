package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.util.Map;

/**
 * 一个 Map 转换工具接口。
 *
 * 该接口提供了一个统一的方法，用于将一个 Map 转换为包含处理后的数据的新 Map。
 */
public interface MapTransformer {

    /**
     * 转换提供的原始数据为一个处理后的 Map。
     *
     * @param rawData 原始数据 Map，其中键为字符串，值为对象。
     * @return 转换后的 Map，包含处理后的键值对。
     */
    Map<String, Object> transform(Map<String, Object> rawData);
}
