/*
 * Shows EFLKIndexViewParam rows in a RecyclerView and reports taps to a Callback. DiffCallback
 * diffs each submitted list, and rows are inflated from item_eflk_option. On each bind, the row's
 * item is stored in the item view's tag. The click listener, set once per ViewHolder, reads that
 * tag back and passes the item to onClickItem.
 */
package com.welvotix.sequispro.android.eflk.eflkindex

import androidx.core.content.res.ResourcesCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R

class EFLKIndexAdapter(
    val callback: Callback
) : ListAdapter<EFLKIndexViewParam, EFLKIndexAdapter.ViewHolder>(DiffCallback()) {

    interface Callback {
        fun onClickItem(param: EFLKIndexViewParam)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: EFLKIndexViewParam = getItem(position)
        // Holders are recycled, so the tag must be reset on every bind, because the click listener
        // takes its item from the tag and not from a position.
        holder.itemView.tag = item
        holder.iconView.setImageResource(if (item.completed) R.drawable.ic_complete else R.drawable.ic_incomplete)
        holder.titleView.text = item.title
        // Completed items get a black title and the others get gray_dark. Passing null as the
        // theme resolves the color without a theme.
        holder.titleView.setTextColor(ResourcesCompat.getColor(holder.itemView.context.resources, if (item.completed) R.color.black else R.color.gray_dark, null))
        holder.detailView.text = item.detail
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(layoutInflater.inflate(R.layout.item_eflk_option, parent, false))
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val iconView: ImageView = view.requireViewById<ImageView>(R.id.iconView)
        val titleView: TextView = view.requireViewById<TextView>(R.id.titleView)
        val detailView: TextView = view.requireViewById<TextView>(R.id.detailView)

        init {
            // The listener is created once per holder and stays valid across rebinds, because it
            // looks up the current item through the tag.
            view.setOnClickListener { callback.onClickItem(it.tag as EFLKIndexViewParam) }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<EFLKIndexViewParam>() {
        override fun areItemsTheSame(oldItem: EFLKIndexViewParam, newItem: EFLKIndexViewParam): Boolean {
            // Rows are matched by id, so an item whose fields change but whose id stays the same
            // is updated in place rather than removed and inserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: EFLKIndexViewParam, newItem: EFLKIndexViewParam): Boolean {
            // This compares with the item's equals, so any differing field causes the row to be
            // rebound.
            return oldItem == newItem
        }
    }
}
