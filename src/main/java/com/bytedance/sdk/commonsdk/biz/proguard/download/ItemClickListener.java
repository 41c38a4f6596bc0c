package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.bytedance.sdk.commonsdk.biz.proguard.model.DownloadController;
import com.bytedance.sdk.commonsdk.biz.proguard.model.DownloadEventConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.model.DownloadModel;

/**
 * Declares a single method, so it can be implemented by a lambda.
 */
public interface ItemClickListener {
    /**
     * 下载 item 点击监听器
     *
     * @param downloadInfo 下载模型
     * @param fileInfo     事件配置
     * @param list         下载控制配置
     */
    void onItemClick(DownloadModel downloadInfo, DownloadEventConfig fileInfo, DownloadController list);

}
