/*
 * Configures the app-wide Glide image loader: applyOptions puts a size-capped disk cache in a
 * glide folder under the app cache dir, scales the computed memory cache and bitmap pool up by
 * 1.2, and sets loading and error placeholders as default request options, while
 * registerComponents sends GlideUrl loads through the OkHttp client shared with EasyConfig.
 */
package com.midaria.mobile.http.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.hjq.http.EasyConfig
import com.midaria.mobile.R
import java.io.File
import java.io.InputStream

@GlideModule
class GlideConfig : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 自定义磁盘缓存位置和大小
        val diskCacheFile = File(context.cacheDir,"glide")
        // A plain file named glide would make mkdirs fail, so it is removed first.
        if (diskCacheFile.exists() && diskCacheFile.isFile){
            diskCacheFile.delete()
        }
        if (!diskCacheFile.exists()){
            diskCacheFile.mkdirs()
        }
        // The lambda is the cache factory, so the cache itself is created only when Glide asks for
        // it.
        builder.setDiskCache {
            DiskLruCacheWrapper.create(diskCacheFile, DISK_CACHE_SIZE.toLong())
        }
        // 自定义内存缓存、图片复用池
        val calculator = MemorySizeCalculator.Builder(context).build()
        val memoryCacheSizeBytes = calculator.memoryCacheSize
        val bitmapPoolSizeBytes = calculator.bitmapPoolSize
        // Example: a computed 100 MB memory cache becomes 120 MB, and the bitmap pool gets the
        // same 1.2 factor.
        builder.setMemoryCache(LruResourceCache((1.2 * memoryCacheSizeBytes).toLong()))
        builder.setBitmapPool(LruBitmapPool((1.2 * bitmapPoolSizeBytes).toLong()))
        // 请求配置
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.image_loading_ic)//占位图：正在加载中
            .error(R.drawable.image_error_ic)//占位图：加载失败
        builder.setDefaultRequestOptions(requestOptions)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // 替换 Glide 的网络请求替换为 OKHttp
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(EasyConfig.getInstance().client)
        )
    }

    /**
     * False skips scanning the manifest for older module declarations.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    companion object {
        /**
         * 500 * 1024 * 1024 = 524,288,000 bytes, still within Int range.
         */
        const val DISK_CACHE_SIZE = 500 * 1024 * 1024
    }
}
