/*
 * ListView adapter base: count and items come from the mDatas list, and getView is left to
 * subclasses. getItem throws for a position outside the list.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tk

import android.content.Context
import android.widget.BaseAdapter

/**
 * A ListView adapter over a list of items; subclasses build the rows.
 */
abstract class BaseListAdapter<T>(protected val mContext: Context) : BaseAdapter() {

    protected val mDatas: MutableList<T> = ArrayList()

    override fun getCount(): Int = mDatas.size

    override fun getItem(position: Int): T = mDatas[position]

    /**
     * Ids are the positions themselves, so an item's id changes when the list shifts.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
