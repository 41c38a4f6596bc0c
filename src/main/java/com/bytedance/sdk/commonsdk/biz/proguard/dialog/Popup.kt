/*
 * Builds a confirm dialog on MessageDialog. asConfirm sets the title, message and confirm text,
 * forwards the dialog's confirm and cancel events to the optional listeners, and edits the cancel
 * button before the dialog is created. It returns the created dialog and never calls show itself.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bytedance.sdk.commonsdk.biz.proguard.listener.OnConfirmListener
import com.hjq.base.BaseDialog
import com.midaria.mobile.R
import com.midaria.mobile.ui.dialog.MessageDialog

/**
 *    desc   : 弹窗: 标题、内容与取消/确认按钮的确认框
 */
class Popup {

    class AlertDialogBuilder(private val context: Context) {

        /** 确认框; isHideCancel 时只显示确认按钮 */
        fun asConfirm(
            title: CharSequence?, content: CharSequence?, cancelText: CharSequence?, confirmText: CharSequence?,
            confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?, isHideCancel: Boolean
        ): BaseDialog {
            val builder = MessageDialog.Builder(context).setTitle(title).setMessage(content).setConfirm(confirmText)
                .setListener(object : MessageDialog.Listener {
                    override fun onConfirm(dialog: BaseDialog?) {
                        // A null listener makes the click do nothing here; the dialog argument is
                        // not used.
                        confirmListener?.onConfirm()
                    }

                    override fun onCancel(dialog: BaseDialog?) {
                        cancelListener?.onCancel()
                    }
                })
            // The cancel view is changed on the builder before create(). GONE hides it and also
            // frees its space.
            builder.findViewById<TextView>(R.id.tv_message_cancel).apply {
                text = cancelText
                visibility = if (isHideCancel) View.GONE else View.VISIBLE
            }
            return builder.create()
        }
    }

    /** 取消按钮点击监听 */
    fun interface OnCancelListener {

        fun onCancel()
    }
}
