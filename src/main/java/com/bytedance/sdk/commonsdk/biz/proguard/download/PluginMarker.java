package com.bytedance.sdk.commonsdk.biz.proguard.download;

/**
 * 标记接口，不包含任何方法。
 */
public interface PluginMarker {
}
