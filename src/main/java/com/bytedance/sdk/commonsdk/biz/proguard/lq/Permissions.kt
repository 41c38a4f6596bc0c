package com.bytedance.sdk.commonsdk.biz.proguard.lq

/**
 *    desc   : 权限申请注解 (方法执行前需要的权限)
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Permissions(vararg val value: String)
