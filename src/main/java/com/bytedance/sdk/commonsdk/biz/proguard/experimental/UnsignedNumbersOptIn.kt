package com.bytedance.sdk.commonsdk.biz.proguard.experimental

import com.bytedance.sdk.commonsdk.biz.proguard.hs.n0
import com.bytedance.sdk.commonsdk.biz.proguard.`is`.a
import com.bytedance.sdk.commonsdk.biz.proguard.`is`.c
import com.bytedance.sdk.commonsdk.biz.proguard.`is`.d
import kotlin.RequiresOptIn
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Opt-in marker that may only be applied to annotation classes.
 * Usages of what it marks must be accepted with the [OptIn] annotation,
 * e.g. `@OptIn(UnsignedNumbersOptIn::class)`, otherwise the compiler reports an error.
 */
@a
@c(AnnotationRetention.BINARY)
@d(allowedTargets = [AnnotationTarget.ANNOTATION_CLASS])
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@n0("1.3")
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
public annotation class UnsignedNumbersOptIn
