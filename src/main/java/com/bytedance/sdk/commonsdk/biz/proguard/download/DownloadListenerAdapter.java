package com.bytedance.sdk.commonsdk.biz.proguard.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.info.DownloadStatusInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.model.DownloadController;
import com.bytedance.sdk.commonsdk.biz.proguard.model.DownloadModel;
import com.bytedance.sdk.commonsdk.biz.proguard.model.DownloadStatusListener;

/**
 * 下载阶段状态监听器适配类。
 *
 * <p>提供默认空实现，便于实现 {@link DownloadStatusListener} 接口时仅覆盖所需方法。</p>
 */
public class DownloadListenerAdapter implements DownloadStatusListener {

    /**
     * 下载任务激活回调。
     *
     * @param fileInfo 下载信息
     * @param progress 当前进度
     */
    @Override
    public void onDownloadActive(DownloadStatusInfo fileInfo, int progress) {
    }

    /**
     * 下载失败回调。
     *
     * @param fileInfo 下载信息
     */
    @Override
    public void onDownloadFailed(DownloadStatusInfo fileInfo) {
    }

    /**
     * 下载完成回调。
     *
     * @param fileInfo 下载信息
     */
    @Override
    public void onDownloadFinished(DownloadStatusInfo fileInfo) {
    }

    /**
     * 下载任务进入暂停状态。
     *
     * @param fileInfo 下载信息
     * @param progress 暂停时的进度
     */
    @Override
    public void onDownloadPaused(DownloadStatusInfo fileInfo, int progress) {
    }

    /**
     * 下载状态重置回调。
     */
    @Override
    public void onDownloadReset() {
    }

    /**
     * 下载开始回调。
     *
     * @param downloadTask 下载模型
     * @param fileInfo     下载控制配置（可能为空）
     */
    @Override
    public void onDownloadStart(@NonNull DownloadModel downloadTask, @Nullable DownloadController fileInfo) {
    }

    /**
     * 安装包完成安装后的回调。
     *
     * @param fileInfo 下载信息
     */
    @Override
    public void onInstalled(DownloadStatusInfo fileInfo) {
    }
}
