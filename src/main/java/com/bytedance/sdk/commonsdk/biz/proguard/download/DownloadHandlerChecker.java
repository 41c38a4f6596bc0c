package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.bytedance.sdk.commonsdk.biz.proguard.model.DownloadModel;

/**
 * 下载任务处理能力校验接口。
 */
public interface DownloadHandlerChecker {

    /**
     * 判断下载任务是否可以被处理。
     *
     * @param fileInfo 下载模型
     * @param engine   下载器对象
     * @return {@code true} 表示可以处理；{@code false} 表示不可处理
     */
    boolean canHandle(DownloadModel fileInfo, com.ss.android.socialbase.downloader.h.b engine);

    /**
     * 判断下载任务是否可以被处理。
     *
     * @param fileInfo 下载模型
     * @return {@code true} 表示可以处理；{@code false} 表示不可处理
     */
    boolean canHandle(DownloadModel fileInfo);

    /**
     * Takes the same arguments as the two-argument canHandle, declared as a separate check that
     * returns a boolean.
     */
    boolean checkHandle(DownloadModel fileInfo, com.ss.android.socialbase.downloader.h.b engine);
}
