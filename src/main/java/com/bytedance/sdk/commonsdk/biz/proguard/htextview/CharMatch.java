/*
 * Records one character shared by two texts and its source and target positions.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.htextview;

public class CharMatch {
    /**
     * 匹配的字符
     */
    public char character;

    /**
     * 字符在文本出现的源位置
     */
    public int sourceIndex;

    /**
     * 字符在文本出现的目标位置
     */
    public int targetIndex;
}
