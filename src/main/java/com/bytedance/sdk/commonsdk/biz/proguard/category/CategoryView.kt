/*
 * Shows one category's name and a selected flag, using a layout inflated into the view itself.
 * setCategory stores the category and shows its name. updateSelectedStyle stores the flag and
 * swaps the background and text colour to match it. setCategorySelected only stores the flag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.category

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.sdk.nov.api.model.NovCategory
import com.bytedance.sdk.nov.novsdk_core.R

class CategoryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private var category: NovCategory? = null
    private var backgroundView: View? = null
    private var nameView: TextView? = null
    private var selected: Boolean = false

    init {
        // With a non-null root, View.inflate attaches the layout to this view and returns the
        // root, so backgroundView is this CategoryView and background changes apply to the whole
        // view.
        backgroundView = View.inflate(context, R.layout.nov_category_view, this)
        nameView = backgroundView?.findViewById(R.id.nov_category_tv_name)
    }

    fun getCategory(): NovCategory? {
        return category
    }

    fun isCategorySelected(): Boolean {
        return selected
    }

    fun setCategory(category: NovCategory?) {
        // A null category, or one with a null name, shows empty text.
        nameView?.text = category?.name ?: ""
        this.category = category
    }


    fun updateSelectedStyle(selected: Boolean) {
        this.selected = selected
        if (selected) {
            backgroundView?.setBackgroundResource(R.drawable.nov_shape_category_bg_1)
            nameView?.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            backgroundView?.setBackgroundResource(R.drawable.nov_shape_category_bg_2)
            nameView?.setTextColor(Color.parseColor("#3F5D78"))
        }
    }

    /**
     * Only stores the flag; the look stays as it was until updateSelectedStyle is called.
     */
    fun setCategorySelected(selected: Boolean) {
        this.selected = selected
    }


}
