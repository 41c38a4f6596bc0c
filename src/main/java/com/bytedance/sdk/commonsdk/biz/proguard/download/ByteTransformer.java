package com.bytedance.sdk.commonsdk.biz.proguard.download;

/**
 * 字节转换工具接口。
 */
public interface ByteTransformer {

    /**
     * 按指定模式转换字节数据。
     *
     * @param encodedChunk 要转换的字节数组。
     * @param mode 转换模式。
     * @return 转换后的字节数组。
     */
    byte[] decode(byte[] encodedChunk, int mode);
}
