/*
 * Draws a PagingDivider item as a coloured block of configurable height with a line inside it.
 * Height, block colour and line colour come from each item. The line's start and end margins are
 * fixed per holder at construction and given in dp.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import androidx.core.content.res.ResourcesCompat
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.PagingDataModel
import com.welvotix.sequispro.android.core.entity.PagingDivider
import com.welvotix.sequispro.android.core.util.ActivityUtil

class ViewHolderPagingDivider(
    itemView: View,
    private val marginStart: Int,
    private val marginEnd: Int
) : PagingDataModel.ViewHolder(itemView) {

    private val dividerView = itemView.requireViewById<View>(R.id.divider_view)
    private val lineView = itemView.requireViewById<View>(R.id.line_view)

    override fun bind(item: PagingDataModel) {
        if(item is PagingDivider) {
            val context = itemView.context
            dividerView.apply {
                // item.height is treated as dp and converted to pixels before it is written to the
                // existing layoutParams.
                layoutParams.height = ActivityUtil.dpToPx(context, item.height) // custom height
                setBackgroundColor(ResourcesCompat.getColor(context.resources, item.backgroundColor, null))
            }
            val lineColor = ResourcesCompat.getColor(context.resources, item.lineColor, null)
            lineView.setBackgroundColor(lineColor)
            // Margins are set only when the line's layoutParams are ConstraintLayout params;
            // otherwise the line keeps its layout margins. Reassigning layoutParams afterwards
            // makes the view take up the new margins.
            if(lineView.layoutParams is ConstraintLayout.LayoutParams) {
                val constraintLayoutParams = (lineView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The qualifier is needed because inside apply a bare marginStart or marginEnd
                    // would resolve to the receiver's own margin properties, not the constructor
                    // values.
                    this.setMarginStart(ActivityUtil.dpToPx(context, this@ViewHolderPagingDivider.marginStart))
                    this.setMarginEnd(ActivityUtil.dpToPx(context, this@ViewHolderPagingDivider.marginEnd))
                }
                lineView.layoutParams = constraintLayoutParams
            }
        }
    }
}
