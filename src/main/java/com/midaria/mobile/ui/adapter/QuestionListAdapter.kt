/*
 * Shows each string item as the text of one row; the text view is looked up once per holder and
 * reused on every bind.
 */
package com.midaria.mobile.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter

class QuestionListAdapter(mContext: Context) : AppAdapter<String>(mContext) {
    val mContext = mContext

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_question_ai) {
        val questionView: TextView? by lazy { findViewById(R.id.tv_question) }

        override fun bind(position: Int) {
            val question = getItem(position)
            // If the layout lacks tv_question, the safe call leaves the row blank instead of
            // throwing.
            questionView?.text = question
        }
    }
}
