package com.bytedance.sdk.commonsdk.biz.proguard.mapper;

/** Maps onto the card shadow offset. */
public class ShadowOffsetMapper extends ValueMapper {
}
