/*
 * Task status contract: paused and enabled flags, a size, and a handleEvent hook that returns a
 * boolean.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

/**
 * 任务状态接口。
 */
public interface TaskStatus {
    boolean isPaused();

    long getSize();

    boolean handleEvent(int i, String str, boolean z, long j);

    boolean isEnabled();
}
