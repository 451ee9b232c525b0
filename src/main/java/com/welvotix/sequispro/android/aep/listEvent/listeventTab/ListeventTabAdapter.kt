/*
 * Shows event rows, a loading row and a load-more row in a RecyclerView, and DiffUtil works out
 * the updates between submitted lists. Each item's subtype picks a layout id. That id also serves
 * as the view type that onCreateViewHolder switches on to build the matching holder. Event holders
 * get the listener, so row actions reach the screen.
 */
package com.welvotix.sequispro.android.aep.listEvent.listeventTab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.databinding.ViewholderAepItemLoadingBinding
import com.welvotix.sequispro.android.databinding.ViewholderAepListItemBinding
import com.welvotix.sequispro.android.databinding.ViewholderLoadmoreBinding
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.ListEventTabListener
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.viewholder.EventViewHolder
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.viewholder.GenericListEventTabVIewHolder
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.viewholder.LoadMoreViewHolder
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.viewholder.LoadingViewHolder

class ListeventTabAdapter(private val listener: ListEventTabListener) :
    ListAdapter<ListEventDataItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ListEventDataItem>() {
        /**
         * Only two Event items can count as the same item, matched by eventId. Loading and
         * LoadMore rows never match, so DiffUtil removes and reinserts them rather than moving
         * them.
         */
        override fun areItemsTheSame(oldItem: ListEventDataItem, newItem: ListEventDataItem): Boolean {
            return oldItem is ListEventDataItem.Event && newItem is ListEventDataItem.Event && oldItem.data.eventId == newItem.data.eventId
        }

        override fun areContentsTheSame(oldItem: ListEventDataItem, newItem: ListEventDataItem): Boolean {
            // Equality decides rebinding, so a row is rebound only when equals reports a
            // difference between old and new item.
            return oldItem == newItem
        }
    }) {
    override fun getItemViewType(position: Int): Int {
        if (position < 0) return position
        // Layout resource ids serve as view types, so they stay distinct without a separate
        // constant table.
        return when (val item = getItem(position)) {
            is ListEventDataItem.Event -> R.layout.viewholder_aep_list_item
            is ListEventDataItem.Loading -> R.layout.viewholder_aep_item_loading
            is ListEventDataItem.LoadMore -> R.layout.viewholder_loadmore
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as GenericListEventTabVIewHolder<ListEventDataItem>
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any unrecognised view type falls back to a loading row. Each binding inflates with
        // attachToParent false, because RecyclerView attaches the view itself.
        return when(viewType){
            R.layout.viewholder_aep_list_item -> EventViewHolder(ViewholderAepListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), listener)
            R.layout.viewholder_aep_item_loading -> LoadingViewHolder(ViewholderAepItemLoadingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).rootLayout)
            R.layout.viewholder_loadmore -> LoadMoreViewHolder(ViewholderLoadmoreBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root)
            else -> LoadingViewHolder(ViewholderAepItemLoadingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).rootLayout)
        }
    }
}
