/*
 * Shows the SI index summary rows, each a title above a description. As a ListAdapter it diffs
 * each submitted list through DiffCallback and rebinds only rows that changed. Unlike the
 * optional-parameter rows, these rows have no click handling.
 */
package com.welvotix.sequispro.android.si.siindex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.R

internal class SIIndexViewParamItemAdapter() :
    ListAdapter<SIIndexViewParam.ViewParamItem, SIIndexViewParamItemAdapter.ViewHolder>(
        DiffCallback(),
    ) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        // The row is inflated unattached, because RecyclerView adds it and uses the parent only
        // for layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_si_index_param, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        holder.apply {
            titleView.text = item.title
            descriptionView.text = item.description
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws as soon as the holder is created if the layout lacks either id,
         * rather than failing later during binding.
         */
        val titleView: TextView = view.requireViewById<TextView>(R.id.tv_title)
        val descriptionView: TextView = view.requireViewById<TextView>(R.id.tv_description)
    }

    class DiffCallback :
        DiffUtil.ItemCallback<SIIndexViewParam.ViewParamItem>() {

        /**
         * Because identity is whole-item equality, a row whose text changes is removed and
         * reinserted instead of updated, and areContentsTheSame is then only ever handed equal
         * items.
         */
        override fun areItemsTheSame(
            oldItem: SIIndexViewParam.ViewParamItem,
            newItem: SIIndexViewParam.ViewParamItem,
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: SIIndexViewParam.ViewParamItem,
            newItem: SIIndexViewParam.ViewParamItem,
        ): Boolean = oldItem == newItem
    }
}
