/*
 * Appends the label on a new line after text. With no args the label is used as it stands, so a
 * '%' in it needs no escaping.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.logline

/**
 * 多行日志: 在已有文字后另起一行, 写上标签 (标签可带 String.format 参数)
 */
object LogLineBuilder {

    @JvmStatic
    fun nextLine(text: String, args: Array<Any>, label: String): StringBuilder {
        return StringBuilder(text).append('\n').append(if (args.isEmpty()) label else String.format(label, *args))
    }
}
