/*
 * Long-press callback for list rows; as a plain interface it needs a Kotlin object expression.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 *    desc   : 列表条目长按监听
 */
interface OnItemLongClickListener {
    fun onItemLongClick(holder: RecyclerView.ViewHolder, position: Int, v: View)
}
