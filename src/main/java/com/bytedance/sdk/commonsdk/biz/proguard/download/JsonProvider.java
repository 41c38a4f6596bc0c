package com.bytedance.sdk.commonsdk.biz.proguard.download;

import org.json.JSONObject;

/**
 * JSON 提供接口
 */
public interface JsonProvider {
    /**
     * 获取 JSON 数据
     *
     * @return JSONObject 对象
     */
    JSONObject toJson();
}
