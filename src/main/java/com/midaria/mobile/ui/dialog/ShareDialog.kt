package com.midaria.mobile.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.bytedance.sdk.commonsdk.biz.proguard.ri.f
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 *    desc   : 分享: 分享平台面板 (友盟分享) 不可用, 分享的文字或链接交给系统的分享面板
 */
class ShareDialog {

    class Builder(private val context: Context) {

        private var text: String? = null
        private var image: UMImage? = null

        /** 分享一段文字 */
        fun setShareText(text: String?): Builder {
            this.text = text
            return this
        }

        /** 分享一个链接: 标题、描述与地址 */
        fun setShareLink(web: UMWeb): Builder {
            text = listOfNotNull(web.title, web.description, web.url).filter { it.isNotEmpty() }.joinToString("\n")
            return this
        }

        /** 分享一张图片 (位图): 先存入系统相册, 以其地址分享 */
        fun setShareImage(image: UMImage): Builder {
            this.image = image
            return this
        }

        /** 系统的分享面板不回报分享结果, 监听不会被调用 */
        fun setListener(listener: f.a?): Builder {
            return this
        }

        fun show() {
            val bitmap = image?.asBitmap()
            val send = Intent(Intent.ACTION_SEND)
            if (bitmap != null) {
                val uri = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, null, null)
                send.setType("image/*").putExtra(Intent.EXTRA_STREAM, uri?.let { Uri.parse(it) })
            } else {
                send.setType("text/plain").putExtra(Intent.EXTRA_TEXT, text ?: "")
            }
            val chooser = Intent.createChooser(send, null)
            if (context !is Activity) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(chooser)
        }
    }
}
