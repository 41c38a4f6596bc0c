package com.midaria.mobile.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.umeng.socialize.media.UMWeb

/**
 *    desc   : 分享: 分享平台面板 (友盟分享) 不可用, 分享的文字或链接交给系统的分享面板
 */
class ShareDialog {

    class Builder(private val context: Context) {

        private var text: String? = null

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

        fun show() {
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text ?: "")
            val chooser = Intent.createChooser(send, null)
            if (context !is Activity) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(chooser)
        }
    }
}
