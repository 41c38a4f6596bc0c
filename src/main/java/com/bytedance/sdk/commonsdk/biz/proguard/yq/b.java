package com.bytedance.sdk.commonsdk.biz.proguard.yq;

/**
 * Callback type the calculator screens' callback groups extend; it declares no methods.
 */
public interface b {
}
