/*
 * Shows address entries as RecyclerView rows, one per EFLKAddressViewParam given to submitList.
 * Each bind copies the item's fields into views found once per holder and stores the item in the
 * container's tag, which the click listener reads back to report the row's current item to
 * Callback.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.address

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil

class EFLKAddressAdapter(
    val callback: Callback
) : ListAdapter<EFLKAddressViewParam, RecyclerView.ViewHolder>(DiffCallback()) {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val footerView: TextView = view.requireViewById<TextView>(R.id.footer)
        val container: View = view.requireViewById<View>(R.id.parent)
        val subtitleView: TextView = view.requireViewById<TextView>(R.id.subtitle)
        val detailView: TextView = view.requireViewById<TextView>(R.id.detail)
        val extraView: TextView = view.requireViewById<TextView>(R.id.extra)
        val titleView: TextView = view.requireViewById<TextView>(R.id.title)

        init {
            // The listener is attached once per holder, so it reads the item from the tag at click
            // time instead of capturing it; the cast relies on the tag set in onBindViewHolder.
            container.setOnClickListener { callback.onClickMenu(it.tag as EFLKAddressViewParam) }
        }
    }

    companion object {
        const val viewType = 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val item = getItem(position)
        viewHolder.container.tag = item
        viewHolder.footerView.text = item.type
        // When showMenu is false the container is GONE, so it cannot be tapped and that row sends
        // no onClickMenu call.
        viewHolder.container.visibility =
            if (item.showMenu) View.VISIBLE else View.GONE
        viewHolder.subtitleView.text = item.address
        viewHolder.detailView.text = item.province
        viewHolder.extraView.text = item.city
        viewHolder.titleView.text = item.postal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            AepUtil.inflateView(parent, "parent", R.layout.view_eflk_list_address, parent, false)
        )
    }

    interface Callback {
        fun onClickMenu(param: EFLKAddressViewParam)
    }

    class DiffCallback : DiffUtil.ItemCallback<EFLKAddressViewParam>() {
        /**
         * Identity is full equality, so any edit to an item makes DiffUtil treat it as a removal
         * plus an insertion instead of an in-place change.
         */
        override fun areItemsTheSame(oldItem: EFLKAddressViewParam, newItem: EFLKAddressViewParam): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: EFLKAddressViewParam, newItem: EFLKAddressViewParam): Boolean {
            return oldItem == newItem
        }
    }
}
