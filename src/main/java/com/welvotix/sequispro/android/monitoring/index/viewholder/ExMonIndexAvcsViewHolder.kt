/*
 * Shows a vertical list of AVCS figures within one row of the index screen and forwards a tap on a
 * figure to the callback of the param stored in the row view's tag. The list, adapter and divider
 * are wired once at construction, and each bind only hands the AvcsViewParam items to submitList.
 * The tag must hold an ExMonIndexViewParam before a tap, since the callback casts it.
 */
package com.welvotix.sequispro.android.monitoring.index.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.monitoring.index.ExMonIndexBaseViewHolder
import com.welvotix.sequispro.android.monitoring.index.ExMonIndexViewParam
import com.welvotix.sequispro.android.monitoring.index.ExmonIndexAvcsAdapter

class ExMonIndexAvcsViewHolder internal constructor(
    itemView: View,
) : ExMonIndexBaseViewHolder(
    itemView,
) {
    /**
     * Looks the param up through the view at tap time, so it follows rebinding; a null or foreign
     * tag makes the cast throw.
     */
    private class AdapterCallback(
        private val view: View,
    ) : ExmonIndexAvcsAdapter.Callback {
        // The row's view carries the view param it was made for (ExMonIndexAdapter), whose
        // callback takes the tapped figure.
        override fun onClick(item: ExMonIndexViewParam.AvcsViewParam.AvcsItem, view: View) {
            (this.view.tag as ExMonIndexViewParam).callback?.onDataTypeSelected(item.exMonDataType)
        }
    }

    /**
     * Created once per holder and kept across binds; it exists before init runs, so init can
     * attach it.
     */
    private val adapter = ExmonIndexAvcsAdapter(
        listener = AdapterCallback(view = itemView),
    )

    init {
        // Throws during construction if the layout lacks a RecyclerView with id recyclerView. The
        // divider is added once here, so binds never add more.
        itemView.findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            // Labelled this refers to the holder's adapter field, not the RecyclerView property
            // being set.
            adapter = this@ExMonIndexAvcsViewHolder.adapter
            addItemDecoration(DividerItem(itemView.context, RecyclerView.VERTICAL, 16, R.color.neutral_darkest))
        }
    }

    override fun bind(exMonIndexViewParam: ExMonIndexViewParam) {
        // Params of other kinds leave the current list unchanged.
        if (exMonIndexViewParam is ExMonIndexViewParam.AvcsViewParam) {
            val items = exMonIndexViewParam.items

            adapter.submitList(items)
        }
    }
}
