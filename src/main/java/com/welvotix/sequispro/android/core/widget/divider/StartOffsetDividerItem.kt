/*
 * Draws one divider strip ahead of the first child of a RecyclerView list, and reserves space for
 * it only at adapter position 0. The constructor loads one of two drawables depending on
 * orientation. When that drawable is a LayerDrawable, it colors and sizes its layers, then
 * installs it with setDrawable. getItemOffsets and onDraw both read that drawable's intrinsic
 * size, so the reserved gap and the painted strip have the same thickness. Both overrides branch
 * on the orientation passed in, not on the layout manager's own setting.
 */
package com.welvotix.sequispro.android.core.widget.divider

import androidx.core.content.res.ResourcesCompat

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.content.Context
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.util.ActivityUtil

class StartOffsetDividerItem(
        private val context: Context,
        private val orientation: Int,
        thickness: Int,
        color: Int = 2131100339,
        startOffset: Int = 0,
) : DividerItemDecoration(context, orientation) {

    /**
     * Inset from the start edge, given before dpToPx conversion and applied only in onDraw.
     */
    private val startOffset: Int
    /**
     * Set to 0 in init and never changed, so the strip reaches the end padding edge.
     */
    private val endOffset: Int


    init {
        this.startOffset = startOffset
        this.endOffset = 0

        // Thickness arrives unconverted and becomes pixels here, before it is used as a layer
        // height or width.
        val thicknessInPixels = ActivityUtil.dpToPx(context, thickness)

        val dividerDrawableRes =
                if (orientation == LinearLayoutManager.VERTICAL) 2131231261
                else 2131231260

        // The !! throws if the drawable cannot be loaded. A drawable that is not a LayerDrawable
        // skips the block below and is installed uncolored at its own size.
        val dividerDrawable = ResourcesCompat.getDrawable(context.resources, dividerDrawableRes, null)!!
        if (dividerDrawable is LayerDrawable) {
            // The cast throws if the layer with this id is not a GradientDrawable.
            val fillDrawable = dividerDrawable.findDrawableByLayerId(R.id.list_divider_layer_color) as GradientDrawable
            fillDrawable.setColor(context.resources.getColor(color))

            // Only the layer at index 0 is resized: its height for vertical lists and its width
            // for horizontal ones. This size shapes the intrinsic size that the offsets and
            // drawing read later.
            if (orientation == LinearLayoutManager.VERTICAL) {
                dividerDrawable.setLayerHeight(0, thicknessInPixels)
            } else {
                dividerDrawable.setLayerWidth(0, thicknessInPixels)
            }

            // The spacer layer is made transparent so only the fill layer shows color.
            val spaceDrawable = dividerDrawable.findDrawableByLayerId(R.id.list_divider_layer_space) as GradientDrawable
            spaceDrawable.setColor(context.resources.getColor(android.R.color.transparent))
        }

        // Both overrides dereference drawable with !!, so they rely on it being set here.
        setDrawable(dividerDrawable)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The superclass result is overwritten on the orientation's axis. For a vertical list it
        // would otherwise leave a bottom gap after every item.
        super.getItemOffsets(outRect, view, parent, state)

        if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the item for which the adapter position is 0 gets a leading gap; the
            // others get none.
            if (parent.getChildAdapterPosition(view) == 0) {
                // Example: a 2 px strip gives the first item a 2 px top gap.
                outRect.top = drawable!!.intrinsicHeight
            } else {
                outRect.top = 0
            }
            outRect.bottom = 0
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Same rule on the horizontal axis, using the left edge and the drawable's width.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = drawable!!.intrinsicWidth
            } else {
                outRect.left = 0
            }
            outRect.right = 0
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // endOffset is 0, so the far edge of the strip is limited only by the padding.
        val end = endOffset
        val start = startOffset
        val context = this.context

        // The divider is only drawn before the first child, offset by the start and end insets
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Example: paddingLeft 16 and a dpToPx(start) of 24 give left = 40.
            val left = parent.paddingLeft + ActivityUtil.dpToPx(context, start)
            val right = parent.width - parent.paddingRight - ActivityUtil.dpToPx(context, end)

            // iterate over the first item of the children and work from there
            if (parent.childCount > 0) {
                val child = parent.getChildAt(0)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The strip sits directly above the child's top margin: child.top 100, topMargin 8
                // and height 2 give top 90 and bottom 92.
                val top = child.top - drawable!!.intrinsicHeight - params.topMargin
                val bottom = top + drawable!!.intrinsicHeight
                drawable!!.setBounds(left, top, right, bottom)
                drawable!!.draw(canvas)
            }

        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            val top = parent.paddingTop + ActivityUtil.dpToPx(context, start)
            val bottom = parent.height - parent.paddingBottom - ActivityUtil.dpToPx(context, end)

            if (parent.childCount > 0) {
                val child = parent.getChildAt(0)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // Mirrors the vertical case: the strip ends where the child's left margin begins.
                val left = child.left - drawable!!.intrinsicWidth - params.leftMargin
                val right = left + drawable!!.intrinsicWidth
                drawable!!.setBounds(left, top, right, bottom)
                drawable!!.draw(canvas)
            }
        }
    }
}
