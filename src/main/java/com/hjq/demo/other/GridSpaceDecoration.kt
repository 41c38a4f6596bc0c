/*
 * Item spacing: every side gets space / 2, truncated. Space 15 gives 7 per side, so 14 between
 * neighbours and 7 at the list edges.
 */
package com.hjq.demo.other

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 *    desc   : 网格间距: 每个条目四周各留一半间距, 相邻条目之间即为完整间距
 */
class GridSpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space / 2, space / 2, space / 2, space / 2)
    }
}
