/*
 * Single-method callback that reports whether something is currently enabled.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

/**
 * 回调接口，判断当前是否处于启用状态。
 */
public interface EnabledCheck {
    boolean isEnabled();
}
