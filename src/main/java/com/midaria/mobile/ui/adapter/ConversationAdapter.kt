/*
 * Shows a list of AgentConversationEntity rows with one layout. Each row's bind puts the entity's
 * name and agentDesc into two text views and loads its avatar into a rounded image view with
 * Glide.
 */
package com.midaria.mobile.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bytedance.sdk.commonsdk.biz.proguard.agent.AgentConversationEntity
import com.makeramen.roundedimageview.RoundedImageView
import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter

class ConversationAdapter(context: Context) : AppAdapter<AgentConversationEntity>(context) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        // The viewType argument is ignored because every row uses the same layout.
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_conversation) {

        private val roundedImageView: RoundedImageView? by lazy { findViewById(R.id.roundedImageView) }
        private val nameView: TextView? by lazy { findViewById(R.id.textView8) }
        private val descView: TextView? by lazy { findViewById(R.id.textView9) }

        override fun bind(position: Int) {
            val item = getItem(position)
            nameView?.text = item.name
            descView?.text = item.agentDesc
            // Glide fetches the avatar asynchronously and sets it on the view once loaded; the
            // call is made on every bind, including for recycled rows.
            roundedImageView?.let {
                Glide.with(context)
                    .load(item.avatar)
                    .into(it)
            }
        }
    }

}
