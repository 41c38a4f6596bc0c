package com.bytedance.sdk.commonsdk.biz.proguard.lq

/**
 *    desc   : Activity 启动方法注解 (标记 start 等启动入口)
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Log
