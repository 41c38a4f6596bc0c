package com.bytedance.sdk.commonsdk.biz.proguard.download;

/**
 * 标记接口
 */
public interface Marker {
}
