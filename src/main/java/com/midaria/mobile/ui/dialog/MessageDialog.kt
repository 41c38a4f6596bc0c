/*
 * Shows a title, a message and cancel and confirm buttons from R.layout.message_dialog. The
 * setters write straight into views looked up once in init, so they can be called in any order.
 * Both buttons dismiss the dialog before the Listener hears which one was pressed.
 */
package com.midaria.mobile.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.hjq.base.BaseDialog
import com.midaria.mobile.R

/**
 *    desc   : 消息对话框: 标题、消息与取消/确定两个按钮
 */
class MessageDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {

        private var listener: Listener? = null
        /**
         * These are assigned once in init, after setContentView, because findViewById needs the
         * inflated layout.
         */
        private val titleView: TextView
        private val messageView: TextView
        private val confirmView: TextView

        init {
            setContentView(R.layout.message_dialog)
            titleView = findViewById(R.id.tv_message_title)
            messageView = findViewById(R.id.tv_message_message)
            confirmView = findViewById(R.id.tv_message_confirm)
            setOnClickListener(R.id.tv_message_cancel, R.id.tv_message_confirm)
        }

        fun setTitle(title: CharSequence?): Builder {
            titleView.text = title
            return this
        }

        fun setMessage(message: CharSequence?): Builder {
            messageView.text = message
            return this
        }

        /**
         * Only the confirm label can be changed here; the cancel button keeps the text from the
         * layout.
         */
        fun setConfirm(text: CharSequence?): Builder {
            confirmView.text = text
            return this
        }

        fun setListener(listener: Listener?): Builder {
            this.listener = listener
            return this
        }

        override fun onClick(view: View) {
            // Every registered click dismisses first. Only the two buttons are registered, so
            // exactly one of the branches below runs.
            dismiss()
            when (view.id) {
                R.id.tv_message_confirm -> listener?.onConfirm(getDialog())
                R.id.tv_message_cancel -> listener?.onCancel(getDialog())
            }
        }
    }

    interface Listener {

        /** 点击了确定 */
        fun onConfirm(dialog: BaseDialog?)

        /** 点击了取消 */
        fun onCancel(dialog: BaseDialog?) {}
    }
}
