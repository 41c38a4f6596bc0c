/*
 * Binds a list of image URLs into rows whose size and margins depend on a style number, then loads
 * each image with Glide. Each bind reads the style stored by setType, so it must be set before
 * rows are bound. Every branch builds fresh layout params, so a recycled row never keeps the
 * sizing of an earlier position or style. Styles 1 and 2 treat the first row differently from the
 * rest, while 3 and 4 give every row the same margins.
 */
package com.midaria.mobile.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.blankj.utilcode.util.SizeUtils
import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter

class PictureMosaicAdapter(mContext: Context) : AppAdapter<String>(mContext) {
    val mContext = mContext

    // 样式类型（1~4），决定条目的尺寸和边距
    private var type = 1

    /**
     * Only rows bound after this call use the new style, because nothing here asks the list to
     * rebind rows that are already visible.
     */
    fun setType(type: Int) {
        this.type = type
    }

    fun getType(): Int = type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return PictureMosaicItemHolder()
    }

    inner class PictureMosaicItemHolder : AppViewHolder(R.layout.picturemosaic_item_layout) {
        val itemLayout: LinearLayout? by lazy { findViewById(R.id.picturemosaic_item_layout) }
        val pictureView: ImageView? by lazy { findViewById(R.id.imvi_picturemosaicitemlayout_pic) }

        override fun bind(position: Int) {
            // A value outside 1 to 4 matches no branch, so the row keeps whatever layout params it
            // already had, from inflation or an earlier bind.
            when (type) {
                1 -> {
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(220f))
                    // The first item gets no top margin so the list starts flush; every later item
                    // gets a SizeUtils.dp2px(5f) top gap from the one above.
                    if (position == 0) {
                        layoutParams.apply {
                            setMargins(0, 0, 0, 0)
                        }
                    }else {
                        layoutParams.apply {
                            setMargins(0, SizeUtils.dp2px(5f), 0, 0)
                        }
                    }
                    // The !! makes the layout file's picturemosaic_item_layout view a
                    // precondition: without it, bind throws here.
                    itemLayout!!.layoutParams = layoutParams
                }
                2 -> {
                    // Style 2 is a fixed 90 by 90 dp tile, and every tile after the first gets a
                    // 10 dp left gap instead of a top gap.
                    val layoutParams = LinearLayout.LayoutParams(SizeUtils.dp2px(90f), SizeUtils.dp2px(90f))
                    if (position == 0) {
                        layoutParams.apply {
                            setMargins(0, 0, 0, 0)
                        }
                    }else {
                        layoutParams.apply {
                            setMargins(SizeUtils.dp2px(10f), 0, 0, 0)
                        }
                    }
                    itemLayout!!.layoutParams = layoutParams
                }
                3 -> {
                    // Styles 3 and 4 put 5 dp on all four sides of every row, whatever its
                    // position, and differ only in height: 160 dp against 90 dp.
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(160f))
                    layoutParams.apply {
                        setMargins(SizeUtils.dp2px(5f), SizeUtils.dp2px(5f), SizeUtils.dp2px(5f), SizeUtils.dp2px(5f))
                    }
                    itemLayout!!.layoutParams = layoutParams
                }
                4 -> {
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(90f))
                    layoutParams.apply {
                        setMargins(SizeUtils.dp2px(5f), SizeUtils.dp2px(5F), SizeUtils.dp2px(5f), SizeUtils.dp2px(5f))
                    }
                    itemLayout!!.layoutParams = layoutParams
                }
            }
            // Glide ties the request to mContext's lifecycle, and loading into a reused ImageView
            // replaces any request still pending for it.
            pictureView?.let {
                Glide.with(mContext).load(getItem(position)).into(it)
            }
        }
    }
}
