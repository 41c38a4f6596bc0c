/*
 * Holds the list of items for an adapter built on BaseAdapter, and pairs each change to that list
 * with the matching notify call so the shown rows stay in step with the data. The single-item
 * helpers lead into a few core methods: addItem goes through insertItem, remove goes through
 * removeAt, and containsItemAt goes through containsItem. The paging fields and the free tag are
 * kept for callers, but nothing in this class reads them.
 */
package com.midaria.mobile.app

import android.content.Context
import android.view.View
import androidx.annotation.IntRange
import androidx.annotation.LayoutRes
import com.hjq.base.BaseAdapter

abstract class AppAdapter<T>(context: Context) : BaseAdapter<AppAdapter<T>.AppViewHolder?>(context) {
    /** 分页标识  */
    open var last = false

    /** 自定义标记  */
    private var tag: Any? = null

    /** 数据  */
    private var data: MutableList<T> = ArrayList<T>()

    /** 当前页码  */
    open var pageNumber = 1

    open fun getTag(): Any? {
        return tag
    }

    open fun setTag(tag: Any) {
        this.tag = tag
    }

    open fun getData(): MutableList<T> {
        return data
    }

    /**
     * 设置数据，传入 null 时清空数据
     */
    open fun setData(data: MutableList<T>?) {
        if (data == null) {
            this.data.clear()
        } else {
            // Keeps the caller's list object itself, so the caller and the adapter share it from
            // here on; a null argument instead empties the current list in place.
            this.data = data
        }
        notifyDataSetChanged()
    }

    /**
     * 删除指定位置的条目
     */
    open fun removeAt(@IntRange(from = 0) position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * 删除指定的条目
     */
    open fun remove(item: T) {
        // indexOf compares with equals and finds only the first match; when there is no match,
        // nothing is removed or notified.
        val position = data.indexOf(item)
        if (position != -1) {
            removeAt(position)
        }
    }

    /**
     * 更新某一个position的数据
     */
    open fun setItem(@IntRange(from = 0) position: Int, item: T) {
        data[position] = item
        notifyItemChanged(position)
    }

    /**
     * 获取某一个 position的数据
     */
    open fun getItem(@IntRange(from = 0) position: Int): T {
        return data[position]
    }

    override fun getItemCount(): Int {
        return getDataCount()
    }

    /**
     * 在最后面添加多个
     */
    open fun addAll(data: List<T>?) {
        if (data == null || data.isEmpty()) {
            return
        }
        this.data.addAll(data)
        // The new rows start at the old size: with 3 items and 2 added, the size becomes 5 and the
        // notified range is position 3, count 2.
        notifyItemRangeInserted(this.data.size - data.size, data.size)
    }

    /**
     * 插入到某个条目
     */
    open fun insertItem(@IntRange(from = 0) position: Int, item: T) {
        var position = position
        // A position at or past the end appends instead: with 3 items and position 7, the item
        // lands at index 3, and that index is the one notified.
        if (position < data.size) {
            data.add(position, item)
        } else {
            data.add(item)
            position = data.size - 1
        }
        notifyItemInserted(position)
    }

    /**
     * 在最后面添加一个
     */
    open fun addItem(item: T) {
        insertItem(data.size, item)
    }

    /**
     * 清空数据
     */
    open fun clearItems() {
        data.clear()
        notifyDataSetChanged()
    }

    /**
     * 是否包含了某个位置的数据
     */
    open fun containsItemAt(@IntRange(from = 0) position: Int): Boolean {
        // getItem throws for a position outside the list; for a valid position the result is false
        // only when the stored item is null.
        return containsItem(getItem(position))
    }

    /**
     * 是否包含了某个对象
     */
    open fun containsItem(item: T?): Boolean {
        return if (item == null) false else data.contains(item)
    }

    open fun getDataCount(): Int {
        return data.size
    }

    abstract inner class AppViewHolder : BaseAdapter<AppAdapter<T>.AppViewHolder?>.BaseViewHolder {
        constructor(@LayoutRes id: Int) : super(id) {}
        constructor(itemView: View) : super(itemView) {}
    }

    inner class SimpleViewHolder : AppViewHolder {
        constructor(@LayoutRes id: Int) : super(id) {}
        constructor(itemView: View) : super(itemView) {}

        override fun bind(position: Int) {}
    }
}
