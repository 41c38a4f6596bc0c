package com.bytedance.sdk.commonsdk.biz.proguard.lq

/**
 *    desc   : 网络检测注解 (标记需要网络的方法)
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class CheckNet
