package com.bytedance.sdk.commonsdk.biz.proguard.lq

/**
 *    desc   : 防重复点击注解
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SingleClick(val value: Long = 1000)
