/*
 * Lists AvcsItems as clickable rows showing a title, traditional total, unit-link total and
 * overall total, all as preformatted strings. It follows the same tag-and-callback pattern as the
 * activity list: bind writes the item into the row's tag, and the single click listener set at
 * holder creation passes that tag to Callback.onClick.
 */
package com.welvotix.sequispro.android.monitoring.index

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ExmonIndexAvcsAdapter(val listener: Callback) :
    ListAdapter<ExMonIndexViewParam.AvcsViewParam.AvcsItem, ExmonIndexAvcsAdapter.ViewHolder>(DiffCallback()) {

    interface Callback {
        fun onClick(item: ExMonIndexViewParam.AvcsViewParam.AvcsItem, view: View)
    }

    /**
     * Comparing whole items in both checks means a changed total is diffed as a removal plus an
     * insertion of a new item, not as a change.
     */
    class DiffCallback : DiffUtil.ItemCallback<ExMonIndexViewParam.AvcsViewParam.AvcsItem>() {
        override fun areItemsTheSame(
            oldItem: ExMonIndexViewParam.AvcsViewParam.AvcsItem,
            newItem: ExMonIndexViewParam.AvcsViewParam.AvcsItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ExMonIndexViewParam.AvcsViewParam.AvcsItem,
            newItem: ExMonIndexViewParam.AvcsViewParam.AvcsItem
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(2131558785, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.tag = item

        holder.title.text = item.title
        holder.traditionalTotal.text = item.traditionalTotal
        holder.unitLinkTotal.text = item.unitLinkTotal
        holder.total.text = item.total
    }

    /**
     * Inner, so the click listener can reach the adapter's listener; each lookup with !! throws at
     * creation if its id is absent from the inflated layout.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(2131363434)!!
        val traditionalTotal: TextView = view.findViewById<TextView>(2131363497)!!
        val unitLinkTotal: TextView = view.findViewById<TextView>(2131363527)!!
        val total: TextView = view.findViewById<TextView>(2131363463)!!

        init {
            view.setOnClickListener { v ->
                val item = v.tag as ExMonIndexViewParam.AvcsViewParam.AvcsItem
                listener.onClick(item, v)
            }
        }
    }
}
