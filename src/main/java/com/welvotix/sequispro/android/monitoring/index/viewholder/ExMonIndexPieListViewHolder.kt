/*
 * Shows a horizontally scrolling list of pie figures within one row of the index screen and sends
 * a tap on a pie to the callback of the param held in the row view's tag. Unlike the vertical
 * holders, this one scrolls sideways and stacks two divider decorations. Everything is wired once
 * when the holder is built. Each bind only passes a PieListViewParam's items to submitList, and
 * the tag must hold an ExMonIndexViewParam before a tap, as the callback casts it.
 */
package com.welvotix.sequispro.android.monitoring.index.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.monitoring.index.ExMonIndexBaseViewHolder
import com.welvotix.sequispro.android.monitoring.index.ExMonIndexViewParam
import com.welvotix.sequispro.android.monitoring.index.ExmonIndexPieListAdapter

class ExMonIndexPieListViewHolder internal constructor(
    itemView: View,
) : ExMonIndexBaseViewHolder(
    itemView,
) {
    /**
     * Holds the row view, not a param, so a tap uses the param tagged at that moment; a null or
     * foreign tag makes the cast throw and a null callback ignores the tap.
     */
    private class AdapterCallback(
        private val view: View,
    ) : ExmonIndexPieListAdapter.Callback {
        // The row's view carries the view param it was made for (ExMonIndexAdapter), whose
        // callback takes the tapped figure.
        override fun onClick(item: ExMonIndexViewParam.PieListViewParam.PieItem, view: View) {
            (this.view.tag as ExMonIndexViewParam).callback?.onDataTypeSelected(item.exMonDataType)
        }
    }

    /**
     * Single adapter per holder, reused on every bind and ready before init attaches it.
     */
    private val adapter = ExmonIndexPieListAdapter(
        listener = AdapterCallback(view = itemView),
    )

    init {
        // Requires a RecyclerView with id recyclerView in the layout, or the !! throws at
        // construction.
        itemView.findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            adapter = this@ExMonIndexPieListViewHolder.adapter
            // A start-offset and an end-offset decoration with the same arguments are both added,
            // once each, so rebinding does not stack them.
            addItemDecoration(StartOffsetDividerItem(itemView.context, RecyclerView.HORIZONTAL, 24, R.color.neutral_darkest))
            addItemDecoration(EndOffsetDividerItem(itemView.context, RecyclerView.HORIZONTAL, 24, R.color.neutral_darkest))
        }
    }

    override fun bind(exMonIndexViewParam: ExMonIndexViewParam) {
        // Any other param kind leaves the pie list as it was.
        if (exMonIndexViewParam is ExMonIndexViewParam.PieListViewParam) {
            adapter.submitList(exMonIndexViewParam.items)
        }
    }
}
