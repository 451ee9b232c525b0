/*
 * Shows attachment rows in a RecyclerView. Each row's layout id is used as its view type, and the
 * row's own factory creates the holder, which then binds the row.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.attachment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class EFLKAttachmentAdapter(
    diffCallback: DiffUtil.ItemCallback<AttachmentViewParam>,
) : ListAdapter<AttachmentViewParam, AttachmentBaseViewHolder>(diffCallback) {
    override fun onBindViewHolder(holder: AttachmentBaseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        // The layout resource id doubles as the view type, so header rows and item rows get
        // separate holder pools.
        return getItem(position).layoutId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentBaseViewHolder {
        // The factory comes from the first row in the current list that has this layout; first
        // throws if no row matches, and the inflated view's tag is that row, not the row later
        // bound.
        return currentList.first {
            it.layoutId == viewType
        }.let {
            it.viewHolderFactory(
                LayoutInflater.from(parent.context).inflate(it.layoutId, parent, false).apply {
                    this.tag = it
                }
            )
        }

    }

    class DiffCallback : DiffUtil.ItemCallback<AttachmentViewParam>() {
        override fun areItemsTheSame(
            oldItem: AttachmentViewParam,
            newItem: AttachmentViewParam
        ): Boolean {
            // Both checks use ==, so headers count as the same item when their text is equal,
            // while item rows match only when they are the same object.
            return oldItem == newItem
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: AttachmentViewParam,
            newItem: AttachmentViewParam
        ): Boolean {
            return oldItem == newItem
        }

    }

}
