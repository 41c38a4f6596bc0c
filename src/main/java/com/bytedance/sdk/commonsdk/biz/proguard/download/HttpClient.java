package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.util.Map;

/**
 * HTTP 客户端接口 定义基础请求和上传能力
 */
public interface HttpClient {

    /**
     * 执行普通 HTTP 请求
     *
     * @param url      请求地址
     * @param method   请求方法
     * @param payload  请求数据
     * @param callback 回调
     */
    void request(String url, String method, Map<String, Object> payload, ErrorCallback callback);

    /**
     * 执行数据上传
     *
     * @param url      上传地址
     * @param data     字节数据
     * @param fileName 文件名
     * @param type     上传类型
     * @param callback 回调
     */
    void upload(String url, byte[] data, String fileName, int type, ErrorCallback callback);
}
