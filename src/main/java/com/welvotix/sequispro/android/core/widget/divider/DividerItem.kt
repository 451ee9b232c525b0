/*
 * Draws a divider between RecyclerView items using a two-layer drawable that init tints and sizes
 * from the constructor arguments. getItemOffsets reserves a gap before every item except the
 * first. onDraw paints the drawable under each attached child except the last, so each line falls
 * in the gap kept for the next item. Both methods read the drawable's intrinsic size, so the layer
 * sizes set in init decide the gap and line size.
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
 * thickness and secondaryThickness go through ActivityUtil.dpToPx before use; a secondaryThickness
 * of 0 leaves layer 1 with zero size across the line.
 */
class DividerItem(
    val context: Context,
    val orientation: Int,
    thickness: Int,
    @ColorRes color: Int,
    secondaryThickness: Int = 0,
    @ColorRes secondaryColor: Int = 2131100339
) : DividerItemDecoration(context, orientation) {
    init {
        // Layered divider drawable: layer 0 is the primary line, layer 1 the secondary one
        setDrawable(
            ResourcesCompat.getDrawable(
                context.resources,
                if (orientation == VERTICAL) 2131231261
                else 2131231260,
                null
            )!!.apply {
                // Tinting and sizing happen only for a LayerDrawable. Each id must name a
                // GradientDrawable layer, or the cast throws.
                if (this is LayerDrawable) {
                    (findDrawableByLayerId(R.id.primary_divider) as GradientDrawable).apply {
                            setColor(context.resources.getColor(color))
                        }.let {
                            // In a VERTICAL list the line's thickness is its height; otherwise it
                            // is its width.
                            if (orientation == VERTICAL) setLayerHeight(
                                0,
                                ActivityUtil.dpToPx(context, thickness)
                            )
                            else setLayerWidth(0, ActivityUtil.dpToPx(context, thickness))
                        }
                    (findDrawableByLayerId(R.id.secondary_divider) as GradientDrawable).apply {
                        setColor(context.resources.getColor(secondaryColor))
                    }.let {
                        if (orientation == VERTICAL) setLayerHeight(
                            1,
                            ActivityUtil.dpToPx(context, secondaryThickness)
                        )
                        else setLayerWidth(1, ActivityUtil.dpToPx(context, secondaryThickness))
                    }
                }
            }
        )
    }
    val startPadding = 0
    val endPadding = 0

    /**
     * The item whose adapter position is 0 gets no leading gap. Every other item reserves the
     * drawable's intrinsic size on its top or left side. The trailing side is zeroed over the
     * super result.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (orientation == VERTICAL) {
            // With an intrinsic height of 2, position 0 gets top 0 and positions 1, 2 and onward
            // get top 2.
            if (parent.getChildAdapterPosition(view) == 0) outRect.top = 0
            else outRect.top = drawable!!.intrinsicHeight
            outRect.bottom = 0
        } else if(orientation == HORIZONTAL) {
            if (parent.getChildAdapterPosition(view) == 0) outRect.left = 0
            else outRect.left = drawable!!.intrinsicWidth
            outRect.right = 0
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == VERTICAL) {
            // startPadding and endPadding are 0, so the line spans the parent's width inside its
            // horizontal padding.
            val left = parent.paddingLeft + ActivityUtil.dpToPx(context, startPadding)
            val right = parent.width - parent.paddingRight - ActivityUtil.dpToPx(context, endPadding)
            val childCount = parent.childCount
            // Stopping at childCount - 2 puts no line after the last attached child. With three
            // children, lines follow children 0 and 1; with zero or one child, the range is empty.
            for (i in 0..childCount - 2) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The line starts just below the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
                val top = child.bottom + params.bottomMargin
                val bottom = top + drawable!!.intrinsicHeight
                drawable!!.setBounds(left, top, right, bottom)
                drawable!!.draw(canvas)
            }
        } else if (orientation == HORIZONTAL) {
            val top = parent.paddingTop + ActivityUtil.dpToPx(context, startPadding)
            val bottom = parent.height - parent.paddingBottom - ActivityUtil.dpToPx(context, endPadding)
            val childCount = parent.childCount
            for (i in 0..childCount - 2) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // This mirrors the vertical case, starting past the child's right margin.
                val left = child.right + params.rightMargin
                val right = left + drawable!!.intrinsicWidth
                drawable!!.setBounds(left, top, right, bottom)
                drawable!!.draw(canvas)
            }
        }
    }
}
