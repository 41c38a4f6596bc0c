/*
 * Stacks all children in the top-left corner inside the padding, each offset only by its left and
 * top margins. onMeasure sizes the layout to the largest child plus its margins, then adds
 * padding. onLayout places each child at its measured size.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.stub

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

open class StackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Only MarginLayoutParams pass, so other params are converted by generateLayoutParams(p) and
     * the cast in onLayout holds.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean {
        return p is MarginLayoutParams
    }

    /**
     * Children added without params fill the parent.
     */
    override fun generateDefaultLayoutParams(): LayoutParams? {
        return MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams? {
        return MarginLayoutParams(getContext(), attrs)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val count = getChildCount()

        for (i in 0 until count) {
            val child = this.getChildAt(i)
            // Children are not skipped by visibility here. Right and bottom margins do not move a
            // child. With paddingLeft 8 and leftMargin 4, a child 100 px wide spans 12 to 112.
            val layoutParams = child.layoutParams as MarginLayoutParams
            val childLeft = this.getPaddingLeft() + layoutParams.leftMargin
            val childTop = this.getPaddingTop() + layoutParams.topMargin
            val childRight = childLeft + child.measuredWidth
            val childBottom = childTop + child.measuredHeight
            child.layout(childLeft, childTop, childRight, childBottom)
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxWidth = 0
        var maxHeight = 0
        var childState = 0
        val count = getChildCount()

        for (i in 0 until count) {
            val child = this.getChildAt(i)
            if (child.visibility != View.GONE) {
                // Passing 0 as used space measures each child against the full parent spec, as if
                // it were alone.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
                val layoutParams = child.layoutParams as MarginLayoutParams
                // A child 100 px wide with margins of 4 and 6 needs 110.
                maxWidth = maxWidth.coerceAtLeast(child.measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin)

                maxHeight = maxHeight.coerceAtLeast(
                    child.measuredHeight + layoutParams.topMargin +
                            layoutParams.bottomMargin
                )
                childState = combineMeasuredStates(childState, child.measuredState)
            }
        }

        // Padding is added once, after the largest child is found. The suggested minimum size then
        // acts as a floor.
        maxWidth = maxWidth + (this.getPaddingLeft() + this.getPaddingRight())
        maxHeight = maxHeight + (this.getPaddingTop() + this.getPaddingBottom())
        maxWidth = maxWidth.coerceAtLeast(this.getSuggestedMinimumWidth())
        maxHeight = maxHeight.coerceAtLeast(this.getSuggestedMinimumHeight())
        // resolveSizeAndState fits each size to its spec. The height state is shifted into the
        // height bits so that a too-small flag from children is reported on the matching axis.
        setMeasuredDimension(
            resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
            resolveSizeAndState(
                maxHeight,
                heightMeasureSpec,
                childState shl MEASURED_HEIGHT_STATE_SHIFT
            )
        )
    }

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams? {
        return MarginLayoutParams(p)
    }

    // 非滚动容器，子 View 的按下状态无需延迟
    override fun shouldDelayChildPressedState(): Boolean {
        return false
    }
}
