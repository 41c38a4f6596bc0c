package com.bytedance.sdk.commonsdk.biz.proguard.mapper;

/** Maps onto the card shadow radius. */
public class ShadowRadiusMapper extends ValueMapper {
}
