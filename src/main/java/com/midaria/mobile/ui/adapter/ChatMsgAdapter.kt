/*
 * Shows a chat conversation as a list in which each message's role chooses one of three row
 * layouts. getItemViewType maps the role to a view type, onCreateViewHolder turns that type into a
 * holder, and each holder's bind fills its layout from getItem(position). User rows show plain
 * text. Assistant rows render Markdown when markwon is set, and their buttons report to the
 * listener. Rows for any other role show a description with a nested list of questions, and every
 * click goes to the one OnMessageActionListener, or nowhere if none is set.
 */
package com.midaria.mobile.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.base.BaseAdapter
import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter
import com.midaria.mobile.http.model.AiInfoDto
import com.midaria.mobile.http.model.MessageDto
import com.midaria.mobile.http.model.ROLE_TYPE
import io.noties.markwon.Markwon

class ChatMsgAdapter(context: Context) : AppAdapter<MessageDto>(context) {

    /** AI 的回复按 Markdown 显示 */
    var markwon: Markwon? = null


    /**
     * These ids must match between getItemViewType and onCreateViewHolder; any value other than 0
     * or 1 falls through to the description layout in both.
     */
    private val userViewType = 0
    private val assistantViewType = 1
    private val aiDescViewType = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return when (viewType) {
            userViewType -> UserViewHolder()
            assistantViewType -> AssistantViewHolder()
            else -> AiDescViewHolder()
        }
    }

    override fun getItemViewType(position: Int): Int {
        val role = getItem(position).role
        // Any role that is neither the USER nor the ASSISTANT value goes to the description type.
        // For example, a role equal to ROLE_TYPE.ASSISTANT.value gives 1, which creates an
        // AssistantViewHolder.
        return when(role) {
            ROLE_TYPE.USER.value -> userViewType
            ROLE_TYPE.ASSISTANT.value -> assistantViewType
            else -> aiDescViewType
        }
    }

    inner class UserViewHolder : AppViewHolder(R.layout.item_chat_msg_user) {

        private val messageView: TextView? by lazy { findViewById(R.id.message_content) }

        override fun bind(position: Int) {
            val item = getItem(position)
            messageView?.text = item.content
        }

    }

    inner class AssistantViewHolder : AppViewHolder(R.layout.item_chat_msg_ai) {

        private val messageView: TextView? by lazy { findViewById(R.id.message_content) }

        private val copyButton: ImageView? by lazy { findViewById(R.id.btn_copy) }

        private val shareButton: ImageView? by lazy { findViewById(R.id.btn_share) }

        private val speechButton: ImageView? by lazy { findViewById(R.id.btn_speech) }

        private val reCreateButton: TextView? by lazy { findViewById(R.id.btn_re_create) }

        override fun bind(position: Int) {
            val item = getItem(position)
            // When markwon is non-null, setMarkdown returns a value and run is skipped. Only a
            // null markwon falls back to plain text, and null content is rendered as an empty
            // Markdown string.
            messageView?.let { markwon?.setMarkdown(it, item.content ?: "") ?: run { it.text = item.content } }

            // Listeners are set again on every bind, so a recycled row reports the item and
            // position it was last bound to.
            copyButton?.setOnClickListener { v -> onCopyClick(item, position, v) }
            shareButton?.setOnClickListener { v -> onShareClick(item, position, v) }
            reCreateButton?.setOnClickListener { v -> onReCreateClick(position, v) }
            speechButton?.setOnClickListener { v -> onSpeechClick(item, position, v) }
        }

        private fun onCopyClick(item: MessageDto, position: Int, v: View) {
            listener?.onCopy(item.content, position)
        }

        private fun onShareClick(item: MessageDto, position: Int, v: View) {
            listener?.onShare(item.content, position)
        }

        /**
         * Only the position is passed, so the listener must look up the message itself.
         */
        private fun onReCreateClick(position: Int, v: View) {
            listener?.onReCreate(position)
        }

        private fun onSpeechClick(item: MessageDto, position: Int, v: View) {
            listener?.onSpeech(item.content, position)
        }

    }

    inner class AiDescViewHolder : AppViewHolder(R.layout.item_chat_msg_ai_desc) {

        private val tvDesc: TextView? by lazy { findViewById(R.id.tv_desc) }

        private val questionListView: RecyclerView? by lazy { findViewById(R.id.question_list) }

        override fun bind(position: Int) {
            val item = getItem(position)
            // The cast requires every message with another role to carry an AiInfoDto in
            // expandInfo; any other type throws here.
            val aiDto = item.expandInfo as AiInfoDto
            tvDesc?.text = aiDto.desc
            questionListView?.let{
                // A new layout manager and QuestionListAdapter are created on each bind, so the
                // nested list is rebuilt from aiDto.questionList every time.
                it.layoutManager = LinearLayoutManager(context)
                val adapter = QuestionListAdapter(context)
                adapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
                    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
                        // Here position is the question's index in the nested list, not the chat
                        // message's position.
                        listener?.onQuestionClick(adapter.getItem(position), position)
                    }
                })
                it.adapter = adapter
                adapter.setData(aiDto.questionList)
            }
        }
    }

    /**
     * Only one listener is held; a later setOnMessageActionListener call replaces the earlier one.
     */
    private var listener: OnMessageActionListener? = null

    fun setOnMessageActionListener(listener: OnMessageActionListener) {
        this.listener = listener
    }

    interface OnMessageActionListener {
        fun onCopy(content: String?, position: Int)
        fun onSpeech(content: String?, position: Int)
        fun onShare(content: String?, position: Int)
        fun onReCreate(position: Int)
        fun onQuestionClick(question: String, position: Int)
    }
}
