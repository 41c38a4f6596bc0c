/*
 * Builds a dialog that lists one text row per string and closes on the first tap. The Builder
 * inflates R.layout.menu_dialog, attaches MenuAdapter to the list and listens both to row taps and
 * to the cancel view. Either tap dismisses the dialog first and only then calls the OnListener.
 */
package com.midaria.mobile.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.base.BaseAdapter
import com.hjq.base.BaseDialog
import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter

/**
 *    desc   : 菜单对话框: 一列选项, 点击一项即关闭并回调
 */
class MenuDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context), BaseAdapter.OnItemClickListener {

        private var listener: OnListener<String>? = null
        private val adapter = MenuAdapter(context)

        init {
            setContentView(R.layout.menu_dialog)
            findViewById<RecyclerView>(R.id.rv_menu_list).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@Builder.adapter
            }
            adapter.setOnItemClickListener(this)
            // The Builder is the click handler for this view, so the tap arrives in onClick below.
            setOnClickListener(R.id.tv_menu_cancel)
        }

        fun setList(vararg items: String): Builder {
            // The varargs array is copied into a new list. A call with no items leaves only the
            // cancel view to close the dialog.
            adapter.setData(items.toMutableList())
            return this
        }

        fun setListener(listener: OnListener<String>?): Builder {
            this.listener = listener
            return this
        }

        override fun onClick(view: View) {
            if (view.id == R.id.tv_menu_cancel) {
                dismiss()
                // onCancel has an empty default body, so a listener may implement only onSelected.
                listener?.onCancel(getDialog())
            }
        }

        override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
            dismiss()
            // The position is the adapter row, and getItem returns the string shown there. For
            // example, after setList("A", "B"), a tap on the second row gives onSelected(dialog,
            // 1, "B").
            listener?.onSelected(getDialog(), position, adapter.getItem(position))
        }
    }

    private class MenuAdapter(context: Context) : AppAdapter<String>(context) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
            // Converts 14 dp to pixels; at density 3.0 this is 42 px on every side.
            val padding = (14 * parent.resources.displayMetrics.density).toInt()
            val textView = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                textSize = 16f
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : AppViewHolder(textView) {
                override fun bind(position: Int) {
                    // Each holder keeps its own TextView, so binding a recycled row only replaces
                    // the text.
                    textView.text = getItem(position)
                }
            }
        }
    }

    interface OnListener<T> {

        /** 选择了某一项 */
        fun onSelected(dialog: BaseDialog?, position: Int, data: T)

        /** 点击了取消 */
        fun onCancel(dialog: BaseDialog?) {}
    }
}
