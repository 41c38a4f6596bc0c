/*
 * Hands text or one image to the system share sheet as an ACTION_SEND chooser and reports the
 * outcome to a ShareCallbacks.OnShareListener. If an image is set, it is sent instead of any text:
 * it is written as a PNG into the cache and offered through a FileProvider uri with read access
 * granted. With a listener set, the chooser gets an IntentSender whose broadcast arrives when the
 * user picks an app, and only then does onSucceed run. Any exception while building or starting
 * the chooser goes to onError.
 */
package com.midaria.mobile.ui.dialog

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.bytedance.sdk.commonsdk.biz.proguard.ri.ShareCallbacks
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.io.File

/**
 *    desc   : 分享: 分享平台面板 (友盟分享) 不可用, 分享的文字、链接或图片交给系统的分享面板;
 *             在面板中选了应用即回调成功, 打不开面板则回调失败
 */
class ShareDialog {

    /**
     * The context starts the chooser and supplies the cache directory, the package name and the
     * application context.
     */
    class Builder(private val context: Context) {

        private var text: String? = null
        private var image: UMImage? = null
        private var listener: ShareCallbacks.OnShareListener? = null

        /** 分享一段文字 */
        fun setShareText(text: String?): Builder {
            this.text = text
            return this
        }

        /** 分享一个链接: 标题、描述与地址 */
        fun setShareLink(web: UMWeb): Builder {
            // Joins the non-empty parts one per line. For example, title "T", an empty description
            // and url "u" give "T\nu". Text from this call and from setShareText replace each
            // other, so the last call wins.
            text = listOfNotNull(web.title, web.description, web.url).filter { it.isNotEmpty() }.joinToString("\n")
            return this
        }

        /** 分享一张图片 */
        fun setShareImage(image: UMImage): Builder {
            this.image = image
            return this
        }

        fun setListener(listener: ShareCallbacks.OnShareListener?): Builder {
            this.listener = listener
            return this
        }

        fun show() {
            try {
                val send = Intent(Intent.ACTION_SEND)
                val image = image
                if (image == null) {
                    // With no text set, an empty string is sent.
                    send.setType("text/plain").putExtra(Intent.EXTRA_TEXT, text ?: "")
                } else {
                    // The authority is the package name plus ".share", so a provider with that
                    // authority must exist. save throws on a null bitmap, and the catch below
                    // turns that into onError.
                    val uri = FileProvider.getUriForFile(context, context.packageName + ".share", save(image.asBitmap()))
                    send.setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // The uri is also set as ClipData so that the read-grant flag reaches
                    // whichever app is chosen.
                    send.clipData = ClipData.newRawUri(null, uri)
                }
                val chooser = Intent.createChooser(send, null, onChosen())
                if (context !is Activity) {
                    // Starting an activity from a context that is not an Activity needs a new
                    // task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(chooser)
            } catch (e: Exception) {
                listener?.onError(null, e)
            }
        }

        /** 图片写入缓存目录下的 share/, 由 FileProvider 提供给选中的应用 */
        private fun save(bitmap: Bitmap?): File {
            checkNotNull(bitmap) { "没有可分享的图片" }
            // The file name is fixed, so each image share overwrites the previous file.
            val file = File(context.cacheDir, "share/share.png")
            file.parentFile?.mkdirs()
            // PNG is lossless, so the quality argument of 100 has no effect.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file
        }

        /** 面板中选了应用时系统发回的广播: 回调成功 (上一次未选就关闭的面板不再回调) */
        private fun onChosen(): android.content.IntentSender? {
            // Without a listener there is nothing to report, so no receiver is registered and the
            // chooser gets no sender.
            val listener = listener ?: return null
            val app = context.applicationContext
            val action = app.packageName + ".SHARE_CHOSEN"
            // Only one receiver is kept at a time. A share closed without a pick leaves its
            // receiver registered, and it is removed here so that its listener is never called.
            chosenReceiver?.let { app.unregisterReceiver(it) }
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // The receiver is one-shot: it unregisters itself and clears the shared field
                    // before reporting.
                    app.unregisterReceiver(this)
                    chosenReceiver = null
                    listener.onSucceed(null)
                }
            }
            chosenReceiver = receiver
            // Registers on the application context so the receiver outlives the calling Activity;
            // not exported, so only this app's own broadcast matches.
            ContextCompat.registerReceiver(app, receiver, IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across shares.
            // FLAG_MUTABLE lets the system add the chosen app to the broadcast.
            return PendingIntent.getBroadcast(app, 0, Intent(action).setPackage(app.packageName),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE).intentSender
        }
    }

    private companion object {
        /**
         * Shared by all Builders, so a new share replaces the receiver of an earlier one.
         */
        var chosenReceiver: BroadcastReceiver? = null
    }
}
