/*
 * A runtime-retained annotation holding a CacheImplementation choice, which defaults to a hash
 * map.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.annotations

import kotlinx.android.extensions.CacheImplementation

@Retention(AnnotationRetention.RUNTIME)
annotation class CacheConfig(
    val cache: CacheImplementation = CacheImplementation.HASH_MAP,
)
