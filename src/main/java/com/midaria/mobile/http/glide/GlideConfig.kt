package com.midaria.mobile.http.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bytedance.sdk.commonsdk.biz.proguard.l6.g
import com.bytedance.sdk.commonsdk.biz.proguard.n5.c
import com.bytedance.sdk.commonsdk.biz.proguard.v5.k
import com.bytedance.sdk.commonsdk.biz.proguard.w5.e
import com.bytedance.sdk.commonsdk.biz.proguard.w5.i
import com.bytedance.sdk.commonsdk.biz.proguard.w5.l
import com.midaria.mobile.R
import java.io.File
import java.io.InputStream

@c
class GlideConfig : com.bytedance.sdk.commonsdk.biz.proguard.j6.a() {

    override fun a(context: Context, builder: GlideBuilder) {
        // 自定义磁盘缓存位置和大小
        val diskCacheFile = File(context.cacheDir,"glide")
        // A plain file named glide would stop mkdirs from creating the directory, so it is removed
        // first.
        if (diskCacheFile.exists() && diskCacheFile.isFile){
            diskCacheFile.delete()
        }
        if (!diskCacheFile.exists()){
            diskCacheFile.mkdirs()
        }
        builder.j {
            // Disk cache limit is 500 MiB, i.e. 524,288,000 bytes, widened to Long.
            e.c(diskCacheFile, DISK_CACHE_SIZE.toLong())
        }
        // 自定义内存缓存、图片复用池
        val calculator = l.a(context).a()
        val memoryCacheSizeBytes = calculator.d()
        val bitmapPoolSizeBytes = calculator.b()
        // Both sizes get 20% headroom over the calculator's values, e.g. 10,000,000 bytes becomes
        // 12,000,000; toLong drops any fraction.
        builder.q(i((1.2 * memoryCacheSizeBytes).toLong()))
        builder.e(k((1.2 * bitmapPoolSizeBytes).toLong()))
        // 请求配置
        val requestOptions = g()
            .w0(R.drawable.image_loading_ic)//占位图：正在加载中
            .x(R.drawable.image_error_ic)//占位图：加载失败
        builder.h(requestOptions)
    }

    override fun b(context: Context, glide: Glide, registry: Registry) {
        // 替换 Glide 的网络请求替换为 OKHttp
        registry.y(
            com.bytedance.sdk.commonsdk.biz.proguard.z5.g::class.java,
            InputStream::class.java,
            com.bytedance.sdk.commonsdk.biz.proguard.rq.g.a(com.bytedance.sdk.commonsdk.biz.proguard.zh.a.f().c())
        )
    }

    override fun c(): Boolean {
        return false
    }

    companion object {
        /**
         * Computed in Int, so a value above about 2047 MiB would overflow before it is widened to
         * Long.
         */
        const val DISK_CACHE_SIZE = 500 * 1024 * 1024
    }
}
