/*
 * Shows ChooseSearchViewParam rows in a RecyclerView, each with the master param's localeName and
 * a selection marker. Submitted lists are diffed by DiffCallback. Each bound row stores its item
 * as the view tag, and the ChooseSearchItemClickListener set up in the ViewHolder reads that tag
 * back to pass the MasterParam to callback.onSelected.
 */
package com.welvotix.sequispro.android.choosesearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.entity.MasterParam

class ChooseSearchAdapter(
    val callback: Callback
) : ListAdapter<ChooseSearchViewParam, ChooseSearchAdapter.ViewHolder>(DiffCallback()) {
    /**
     * Receives the MasterParam of a tapped row; the click listener reaches it through the public
     * callback property.
     */
    interface Callback {
        fun onSelected(masterParam: MasterParam)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.choosesearch_adapter_content, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val masterParam = item.masterParam
        holder.nameView.text = masterParam.localeName
        // Selected rows show the indicator and use the BlueGrotto text color; other rows hide the
        // indicator with GONE, so it takes no space, and use BlueGray.
        holder.selectedIndicator.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        holder.nameView.setTextColor(ResourcesCompat.getColor(holder.itemView.resources, if (item.isSelected) R.color.BlueGrotto else R.color.BlueGray, null))
        // The click listener reads this tag, so it must be set on every bind, or a recycled view
        // would report the item it showed before.
        holder.itemView.tag = item
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.requireViewById(R.id.choosesearch_adapter_content_text)
        val selectedIndicator: View = itemView.requireViewById(R.id.choosesearch_adapter_selected_indicator)

        init {
            // One listener per holder serves every item bound to it, because it reads the current
            // item from the view tag at click time.
            itemView.setOnClickListener(ChooseSearchItemClickListener(this@ChooseSearchAdapter))
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<ChooseSearchViewParam>() {
        override fun areItemsTheSame(
            oldItem: ChooseSearchViewParam,
            newItem: ChooseSearchViewParam
        ): Boolean {
            // Rows with the same customCode count as the same item, so a change in selection
            // rebinds the row in place.
            return oldItem.masterParam.customCode == newItem.masterParam.customCode
        }

        override fun areContentsTheSame(
            oldItem: ChooseSearchViewParam,
            newItem: ChooseSearchViewParam
        ): Boolean {
            // Data class equality compares masterParam and isSelected, so toggling the selection
            // triggers a rebind.
            return oldItem == newItem
        }
    }
}
