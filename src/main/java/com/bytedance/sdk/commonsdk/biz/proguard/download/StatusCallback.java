package com.bytedance.sdk.commonsdk.biz.proguard.download;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.info.DownloadTaskInfo;

/**
 * 任务附加与分离回调接口
 */
public interface StatusCallback {

    /**
     * 任务附加时调用
     *
     * @param task 任务信息
     */
    void onAttach(@NonNull DownloadTaskInfo task);

    /**
     * 任务分离时调用
     *
     * @param task 任务信息
     */
    void onDetach(@NonNull DownloadTaskInfo task);
}
