/*
 * Draws a single divider after the end of a RecyclerView list rather than between items. init
 * colors the primary layer of a two-layer drawable and makes the secondary layer transparent.
 * getItemOffsets reserves the drawable's intrinsic size only after the final adapter item. onDraw
 * paints the drawable under the last attached child, shortened at its far end by endOffset.
 */
package com.welvotix.sequispro.android.core.widget.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.util.ActivityUtil

/**
 * endOffset shortens the line at its trailing end and, like thickness, goes through
 * ActivityUtil.dpToPx.
 */
class EndOffsetDividerItem(
    val context: Context,
    val orientation: Int,
    thickness: Int,
    @ColorRes color: Int = 2131100339,
    endOffset: Int = 0,
) : DividerItemDecoration(context, orientation) {
    init {
        // Layered divider drawable: only the primary line is colored, the secondary layer is transparent
        setDrawable(
            ActivityUtil.dpToPx(context, thickness).let { thicknessPx ->
                ResourcesCompat.getDrawable(
                    context.resources,
                    if (orientation == VERTICAL) 2131231261
                    else 2131231260,
                    null
                )!!.apply {
                    // Only a LayerDrawable is tinted; the secondary layer keeps the size the
                    // resource gives it and only turns transparent.
                    if (this is LayerDrawable) {
                        (findDrawableByLayerId(R.id.primary_divider) as GradientDrawable).apply {
                            setColor(context.resources.getColor(color))
                        }.let {
                            // Thickness is converted once and set as layer 0's height for
                            // VERTICAL, or its width otherwise.
                            if (orientation == VERTICAL) setLayerHeight(0, thicknessPx)
                            else setLayerWidth(0, thicknessPx)
                        }
                        (findDrawableByLayerId(R.id.secondary_divider) as GradientDrawable).apply {
                            setColor(context.resources.getColor(android.R.color.transparent))
                        }
                    }
                }
            }
        )
    }
    val startPadding = 0
    /**
     * endOffset is stored as endPadding and subtracted from the right edge when VERTICAL or the
     * bottom edge when HORIZONTAL, while startPadding stays 0.
     */
    val endPadding = endOffset

    /**
     * Only the item whose adapter position equals state.itemCount - 1 gets a trailing offset of the
     * drawable's intrinsic size. All leading offsets and the other trailing ones are zeroed.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (orientation == VERTICAL) {
            // With itemCount 5, only position 4 gets a bottom offset equal to the intrinsic
            // height; positions 0 to 3 get 0.
            if (parent.getChildAdapterPosition(view) == state.itemCount - 1) outRect.bottom = drawable!!.intrinsicHeight
            else outRect.bottom = 0
            outRect.top = 0
        } else if (orientation == HORIZONTAL) {
            if (parent.getChildAdapterPosition(view) == state.itemCount - 1) outRect.right = drawable!!.intrinsicWidth
            else outRect.right = 0
            outRect.left = 0
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == VERTICAL) {
            val left = parent.paddingLeft + ActivityUtil.dpToPx(context, startPadding)
            // Example: a width of 400 with no padding and endOffset converted to 32 px gives a
            // line from 0 to 368.
            val right = parent.width - parent.paddingRight - ActivityUtil.dpToPx(context, endPadding)
            val childCount = parent.childCount
            // With no attached children nothing is drawn; otherwise only the last attached child
            // gets the line.
            if (childCount > 0) {
                val child = parent.getChildAt(childCount - 1)
                val params = child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + params.bottomMargin
                val bottom = top + drawable!!.intrinsicHeight
                drawable!!.setBounds(left, top, right, bottom)
                drawable!!.draw(canvas)
            }
        } else if (orientation == HORIZONTAL) {
            val top = parent.paddingTop + ActivityUtil.dpToPx(context, startPadding)
            val bottom = parent.height - parent.paddingBottom - ActivityUtil.dpToPx(context, endPadding)
            val childCount = parent.childCount
            if (childCount > 0) {
                val child = parent.getChildAt(childCount - 1)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The line starts just right of the last child's right margin and spans the
                // parent's height, less padding and the end offset.
                val left = child.right + params.rightMargin
                val right = left + drawable!!.intrinsicWidth
                drawable!!.setBounds(left, top, right, bottom)
                drawable!!.draw(canvas)
            }
        }
    }
}
