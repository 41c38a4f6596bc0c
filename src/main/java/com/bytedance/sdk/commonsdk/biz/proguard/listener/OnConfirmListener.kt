/*
 * Single-method confirm callback; as a fun interface it accepts a Kotlin lambda.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listener

/**
 *    desc   : 确认按钮点击监听
 */
fun interface OnConfirmListener {

    fun onConfirm()
}
