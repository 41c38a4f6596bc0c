/*
 * Shows a list in which taps toggle row positions in the adapter's selected set; confirm hands the
 * chosen positions and their strings to the listener. The Builder owns the selection rules and
 * only changes the set. The adapter reads the set while binding to draw the checked background.
 * Confirm with nothing selected shows a toast and leaves the dialog open, while cancel dismisses
 * and reports.
 */
package com.midaria.mobile.ui.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.base.BaseAdapter
import com.hjq.base.BaseDialog
import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter

/**
 *    desc   : 选择对话框: 单选 (或多选) 列表, 确定时回调选中的位置与内容
 */
class SelectDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context), BaseAdapter.OnItemClickListener {

        private var listener: OnListener<String>? = null
        private val adapter = SelectAdapter(context)
        /**
         * Defaults to false, so rows toggle independently until setSingleSelect is called.
         */
        private var singleSelect = false

        init {
            setContentView(R.layout.select_dialog)
            findViewById<RecyclerView>(R.id.rv_select_list).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@Builder.adapter
            }
            adapter.setOnItemClickListener(this)
            setOnClickListener(R.id.tv_select_cancel, R.id.tv_select_confirm)
        }

        fun setTitle(title: CharSequence?): Builder {
            findViewById<TextView>(R.id.tv_select_title).text = title
            return this
        }

        fun setList(items: MutableList<String>): Builder {
            // The selection holds positions, not strings. Positions chosen before a new list is
            // set stay selected and then refer to rows of the new list.
            adapter.setData(items)
            return this
        }

        /** 只能选中一项 */
        fun setSingleSelect(): Builder {
            singleSelect = true
            return this
        }

        fun setListener(listener: OnListener<String>?): Builder {
            this.listener = listener
            return this
        }

        override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
            // A tap on a selected row deselects it even in single mode, so single mode can end
            // with nothing chosen. In single mode, taps on 0 and then 3 leave {3}; a further tap
            // on 3 leaves {}.
            if (adapter.selected.contains(position)) {
                adapter.selected.remove(position)
            } else {
                if (singleSelect) {
                    // Clearing happens before the add, so in single mode the set holds at most one
                    // position.
                    adapter.selected.clear()
                }
                adapter.selected.add(position)
            }
            // Redraws every row rather than only the tapped one, because in single mode a row
            // elsewhere must lose its checked background.
            adapter.notifyDataSetChanged()
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.tv_select_cancel -> {
                    dismiss()
                    listener?.onCancel(getDialog())
                }
                R.id.tv_select_confirm -> {
                    if (adapter.selected.isEmpty()) {
                        Toast.makeText(getContext(), "请选择一项", Toast.LENGTH_SHORT).show()
                        return
                    }
                    val data = HashMap<Int, String>()
                    // Each chosen position maps to the string at that position. For example,
                    // selected {3, 0} gives 0 to the first item and 3 to the fourth item.
                    adapter.selected.sorted().forEach { data[it] = adapter.getItem(it) }
                    dismiss()
                    listener?.onSelected(getDialog(), data)
                }
            }
        }
    }

    private class SelectAdapter(context: Context) : AppAdapter<String>(context) {

        /**
         * A set, so a position is held at most once. The adapter owns it, but only the Builder
         * changes it.
         */
        val selected = HashSet<Int>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
            val padding = (14 * parent.resources.displayMetrics.density).toInt()
            val textView = TextView(parent.context).apply {
                setPadding(padding, padding, padding, padding)
                textSize = 16f
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : AppViewHolder(textView) {
                override fun bind(position: Int) {
                    val checked = selected.contains(position)
                    textView.text = getItem(position)
                    textView.isSelected = checked
                    // Both cases set a background, because a recycled view may still carry the
                    // previous row's checked color.
                    textView.setBackgroundResource(if (checked) R.color.select_checked else android.R.color.transparent)
                }
            }
        }
    }

    interface OnListener<T> {

        /** 确定: 选中的位置与内容 */
        fun onSelected(dialog: BaseDialog?, data: HashMap<Int, T>)

        /** 点击了取消 */
        fun onCancel(dialog: BaseDialog?) {}
    }
}
