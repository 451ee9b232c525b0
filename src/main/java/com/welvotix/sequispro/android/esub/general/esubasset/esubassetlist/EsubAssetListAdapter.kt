/*
 * Shows a mixed list of header and content asset items in a RecyclerView, using each item's
 * layoutId as its view type. One inflated layout is therefore paired with the holder factory the
 * item carries. ListAdapter diffs each submitted list with DiffCallback: headers match by title,
 * content items by id, and contents compare by equality.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class EsubAssetListAdapter(
    val callback: EsubAssetListCallback
) : ListAdapter<EsubAssetItem, EsubAssetListBaseViewHolder>(DiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        return getItem(position).layoutId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EsubAssetListBaseViewHolder {
        // The view type is a layout id, so any current item with that layout can supply the holder
        // factory. first throws NoSuchElementException if no item in currentList has it.
        val item = currentList.first { it.layoutId == viewType }
        val view = LayoutInflater.from(parent.context).inflate(item.layoutId, parent, false)
        // This tag is the item that supplied the factory, not necessarily the one bound at this
        // position; both holders overwrite itemView.tag in bind.
        view.tag = item
        return item.createHolder.invoke(view, callback)
    }

    override fun onBindViewHolder(holder: EsubAssetListBaseViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class DiffCallback() : DiffUtil.ItemCallback<EsubAssetItem>() {
        override fun areItemsTheSame(oldItem: EsubAssetItem, newItem: EsubAssetItem): Boolean {
            // A header and a content item never count as the same, so replacing one with the other
            // is diffed as a removal plus an insertion.
            if (oldItem is EsubAssetItem.HeaderItem && newItem is EsubAssetItem.HeaderItem) {
                return oldItem.title == newItem.title
            } else if (oldItem is EsubAssetItem.ContentItem && newItem is EsubAssetItem.ContentItem) {
                return oldItem.id == newItem.id
            }
            return false
        }

        override fun areContentsTheSame(oldItem: EsubAssetItem, newItem: EsubAssetItem): Boolean {
            // Uses EsubAssetItem equality; for data classes this compares every constructor
            // property, so any changed field triggers a rebind.
            return oldItem == newItem
        }
    }
}
