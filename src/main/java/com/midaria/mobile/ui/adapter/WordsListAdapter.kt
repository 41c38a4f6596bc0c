/*
 * Shows each WordDto as a label chip with the item's name, styled one way when checked and another
 * when not. onCreateViewHolder returns an inner ViewHolder that inflates item_words. bind looks up
 * the item by position and sets both the background and the text color on every call, so a
 * recycled row keeps no style from its previous item.
 */
package com.midaria.mobile.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.hjq.shape.layout.ShapeLinearLayout
import com.midaria.mobile.R
import com.midaria.mobile.app.AppAdapter
import com.midaria.mobile.http.model.WordDto

class WordsListAdapter(val mContext: Context) : AppAdapter<WordDto>(mContext)  {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppAdapter<WordDto>.AppViewHolder(R.layout.item_words) {

        val labelBg: ShapeLinearLayout? by lazy { findViewById(R.id.label_bg) }
        val tvLabel: TextView? by lazy { findViewById(R.id.tv_label) }

        override fun bind(
            position: Int
        ) {
            val data = getItem(position)
            tvLabel?.text=data.name
            if (data.checked){
                // The checked style is a solid fill with stroke size 0, so the chip has no border.
                labelBg?.shapeDrawableBuilder?.setSolidColor(ContextCompat.getColor(mContext, R.color.label_bg_checked))?.setStrokeSize(0)?.intoBackground()
                tvLabel?.setTextColor(ContextCompat.getColor(mContext, R.color.label_text_color_checked))
            }else{
                // The unchecked style sets the stroke color and a size of 1 explicitly, which
                // clears the zero-width stroke a recycled checked row would otherwise keep.
                labelBg?.shapeDrawableBuilder?.setSolidColor(ContextCompat.getColor(mContext, R.color.label_bg_no_checked))?.setStrokeColor(ContextCompat.getColor(mContext, R.color.label_stroke_no_checked))?.setStrokeSize(1)?.intoBackground()
                tvLabel?.setTextColor(ContextCompat.getColor(mContext, R.color.label_text_color_no_checked))
            }

        }
    }

}
