/*
 * Builds a popup that shows a vertical list of menu entries. ListBuilder's init creates a
 * RecyclerView with a MenuAdapter and makes itself the adapter's click listener. Each click is
 * then forwarded to the caller's OnItemClickListener with the popup, the position and the item.
 * Items are given through setData, setItems or setItemsById, and all three end in
 * MenuAdapter.setData. Every setter returns the builder, so calls can be chained.
 */
package com.midaria.mobile.ui.popup

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hjq.base.BaseAdapter
import com.hjq.base.BasePopupWindow
import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter

/**
 * Has no members of its own; it only groups the builder, the adapter and the listener type.
 */
class ListPopup  {
    class ListBuilder(context: Context): BasePopupWindow.Builder<ListPopup.ListBuilder>(context),
        BaseAdapter.OnItemClickListener {

        private val menuAdapter: MenuAdapter
        /**
         * When null, a click does nothing beyond the auto-dismiss step.
         */
        private var listener: OnItemClickListener<Any>? = null
        // 是否自动关闭弹窗，默认是关闭的
        private var isAutoDismiss = true

        fun setAutoDismiss(dismiss: Boolean): ListPopup.ListBuilder {
            isAutoDismiss = dismiss
            return this
        }

        /**
         * Only CENTER_VERTICAL and CENTER call r before delegating; every other gravity goes
         * straight to super.
         */
        override fun y(gravity: Int): ListPopup.ListBuilder {
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                r(com.bytedance.sdk.commonsdk.biz.proguard.uh.b.L0.e())
            }
            super.y(gravity)
            return this
        }

        override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
            // 自动关闭弹窗
            if (isAutoDismiss) {
                // Runs before the listener, so the listener is called after f() whenever
                // auto-dismiss is on.
                f()
            }
            listener?.onItemClick(
                k(),
                position,
                menuAdapter.getItem(position)
            )
        }

        /**
         * 设置菜单集合
         */
        fun setData(data: List<Any>): ListPopup.ListBuilder {
            menuAdapter.setData(data)
            return this
        }

        fun setItemsById(vararg ids: Int): ListPopup.ListBuilder {
            val dataList: MutableList<Any> = ArrayList(ids.size)
            for (i in ids) {
                // Resolves each id in order; the !! throws NullPointerException if getString
                // returns null.
                val string: String = getString(i)!!
                dataList.add(string)
            }
            setData(dataList)
            return this
        }


        fun setItems(vararg data: String): ListPopup.ListBuilder {
            // The spread copies the vararg array, so setItems("A", "B") gives a list of two rows.
            setData(mutableListOf(*data))
            return this
        }

        /**
         * 设置条目点击监听
         */
        @Suppress("UNCHECKED_CAST")
        fun setOnItemClickListener(listener: OnItemClickListener<out Any>?): ListPopup.ListBuilder {
            // The cast is unchecked: a listener typed for String receives whatever items were set,
            // so the items must match its type.
            this.listener = listener as OnItemClickListener<Any>?
            return this
        }

        init {
            val popupWindowList = RecyclerView(context)
            // Both sizes wrap, so the list is as wide as its widest row.
            popupWindowList.setLayoutParams(
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            w(popupWindowList)

            // menuAdapter has no initializer, so it must be assigned here. setData and onItemClick depend on
            // it.
            menuAdapter = MenuAdapter(getContext())
            // Routes adapter clicks to onItemClick above.
            menuAdapter.setOnItemClickListener(this)
            popupWindowList.setAdapter(menuAdapter)

            com.bytedance.sdk.commonsdk.biz.proguard.vq.b.a(context)
                .t(Gravity.TOP)
                .l(Gravity.CENTER)
                .B(context.resources.getDimension(R.dimen.dp_10).toInt())
                .v(e(R.color.white))
                .a(popupWindowList)
        }
    }

    /**
     * Has a single view type; each holder is built around a new TextView.
     */
    class MenuAdapter(context: Context) : AppAdapter<Any>(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder()
        }

        inner class ViewHolder :
            AppViewHolder(TextView(getContext())) {
            /**
             * The cast holds because the holder always passes a TextView to its super constructor.
             */
            private val textView by lazy {
                getItemView() as TextView
            }

            override fun bind(position: Int) {
                textView.text = getItem(position).toString()
                // Start and end padding are 12dp and the bottom is 10dp. Only position 0 gets a
                // 12dp top, while position 1 and later get 0, so the rows are spaced by their
                // bottom padding alone.
                textView.setPaddingRelative(
                    getContext().resources.getDimension(R.dimen.dp_12).toInt(),
                    if (position == 0) getContext().resources.getDimension(R.dimen.dp_12).toInt() else 0,
                    getContext().resources.getDimension(R.dimen.dp_12).toInt(),
                    getContext().resources.getDimension(R.dimen.dp_10).toInt()
                )
            }

            /**
             * Colour and size are set once per holder, not on each bind. The unit is px because
             * getDimension already returns pixels for the sp_16 resource.
             */
            init {
                textView.setTextColor(e(R.color.black50))
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getContext().resources.getDimension(R.dimen.sp_16))
            }
        }
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda.
     */
    fun interface OnItemClickListener<T> {
        /**
         * 条目点击事件回调
         *
         * @param popupWindow   点击的弹窗
         * @param position   被点击的索引
         * @param data       被点击索引的对应的数据
         */
        fun onItemClick(popupWindow: BasePopupWindow?, position: Int, data: T)
    }
}
