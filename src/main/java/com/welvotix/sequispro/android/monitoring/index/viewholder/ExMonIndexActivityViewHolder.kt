/*
 * Shows a vertical list of activity figures inside one row of the index screen and passes a tap on
 * a figure up to the callback of that row's view param. The nested RecyclerView, its adapter and
 * its divider are set up once when the holder is built. Each bind swaps in the items of an
 * ActivityViewParam through submitList. A tap travels from the adapter's Callback through the row
 * view's tag, so the tag must hold an ExMonIndexViewParam before any tap arrives.
 */
package com.welvotix.sequispro.android.monitoring.index.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.monitoring.index.ExMonIndexBaseViewHolder
import com.welvotix.sequispro.android.monitoring.index.ExMonIndexViewParam
import com.welvotix.sequispro.android.monitoring.index.ExmonIndexActivityAdapter

class ExMonIndexActivityViewHolder internal constructor(
    itemView: View,
) : ExMonIndexBaseViewHolder(
    itemView,
) {
    /**
     * Keeps the row's itemView rather than a param, so a tap reads whatever param the tag holds at
     * that moment and still matches after the holder is rebound. A null or foreign tag makes the
     * cast throw, and a null callback drops the tap.
     */
    private class AdapterCallback(
        private val view: View,
    ) : ExmonIndexActivityAdapter.Callback {
        // The row's view carries the view param it was made for (ExMonIndexAdapter), whose
        // callback takes the tapped figure.
        override fun onClick(item: ExMonIndexViewParam.ActivityViewParam.ActivityItem, view: View) {
            (this.view.tag as ExMonIndexViewParam).callback?.onDataTypeSelected(item.exMonDataType)
        }
    }

    /**
     * One adapter per holder, reused across every bind; it is initialised before the init block
     * below, which attaches it.
     */
    private val adapter = ExmonIndexActivityAdapter(
        listener = AdapterCallback(view = itemView),
    )

    init {
        // The layout must contain a RecyclerView with id recyclerView, or the !! throws while the
        // holder is built. The decoration is added only here, so rebinding never stacks dividers.
        itemView.findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            // The labelled this names the holder's field; a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@ExMonIndexActivityViewHolder.adapter
            addItemDecoration(DividerItem(itemView.context, RecyclerView.VERTICAL, 20, R.color.neutral_darkest, 1, R.color.neutral_lighter))
        }
    }

    /**
     * Any other param kind is ignored, and the previous list stays on screen.
     */
    override fun bind(exMonIndexViewParam: ExMonIndexViewParam) {
        if (exMonIndexViewParam is ExMonIndexViewParam.ActivityViewParam) {
            adapter.submitList(exMonIndexViewParam.items)
        }
    }
}
