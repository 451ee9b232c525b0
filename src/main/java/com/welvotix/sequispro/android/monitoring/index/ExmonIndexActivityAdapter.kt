/*
 * Lists activity items as clickable rows with an icon, a title and a total. Bind stores the item
 * in the row's tag, and the click listener, set once when the holder is made, reads that tag back,
 * so a recycled row always reports the item it was bound to last to Callback.onClick.
 */
package com.welvotix.sequispro.android.monitoring.index

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ExmonIndexActivityAdapter(val listener: Callback) :
    ListAdapter<ExMonIndexViewParam.ActivityViewParam.ActivityItem, ExmonIndexActivityAdapter.ViewHolder>(DiffCallback()) {

    interface Callback {
        fun onClick(item: ExMonIndexViewParam.ActivityViewParam.ActivityItem, view: View)
    }

    /**
     * Both checks use full data-class equality, so an item with any changed field counts as a
     * different item and is removed and reinserted instead of updated in place.
     */
    class DiffCallback : DiffUtil.ItemCallback<ExMonIndexViewParam.ActivityViewParam.ActivityItem>() {
        override fun areItemsTheSame(
            oldItem: ExMonIndexViewParam.ActivityViewParam.ActivityItem,
            newItem: ExMonIndexViewParam.ActivityViewParam.ActivityItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ExMonIndexViewParam.ActivityViewParam.ActivityItem,
            newItem: ExMonIndexViewParam.ActivityViewParam.ActivityItem
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(2131558783, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // The click listener set in the holder's init reads the item from this tag.
        holder.itemView.tag = item

        holder.title.text = item.title
        holder.total.text = item.total
        holder.icon.setImageResource(item.iconId)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * findViewById returns null if the inflated layout lacks the id, and !! then throws as
         * soon as the holder is created.
         */
        val title: TextView = view.findViewById<TextView>(2131362932)!!
        val total: TextView = view.findViewById<TextView>(2131363463)!!
        val icon: ImageView = view.findViewById<ImageView>(2131362603)!!

        init {
            view.setOnClickListener { v ->
                val item = v.tag as ExMonIndexViewParam.ActivityViewParam.ActivityItem
                listener.onClick(item, v)
            }
        }
    }
}
