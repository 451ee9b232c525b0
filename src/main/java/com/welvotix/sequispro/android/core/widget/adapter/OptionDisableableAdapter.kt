/*
 * Shows OptionDisableable entries as a single-choice list. Options with a non-empty disableReason
 * are greyed out, show their reason and cannot be picked. Items arrive through submitList;
 * DiffUtil matches rows by MasterParam and redraws a row when any field changes, isSelected
 * included. A row tap reaches onItemClicked through the tag set at bind time. onItemClicked builds
 * a new list with fresh isSelected flags, submits it, and then calls Callback.onSelect. The
 * selection lives only in the items' isSelected fields; the adapter keeps no separate record of
 * it.
 */
package com.welvotix.sequispro.android.core.widget.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.R
import com.welvotix.sequispro.android.core.entity.OptionDisableable
import com.welvotix.sequispro.android.core.util.MasterParamUtil

class OptionDisableableAdapter(
    val callback: Callback
) : ListAdapter<Any, OptionDisableableAdapter.ViewHolder>(DiffCallback()) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    interface Callback {
        fun onSelect(option: OptionDisableable)
    }

    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Matching on masterParam means a change in isSelected counts as a content change of
            // the same row. The row is then rebound in place instead of being moved or reinserted.
            return MasterParamUtil.isSameMasterParam((oldItem as OptionDisableable).masterParam, (newItem as OptionDisableable).masterParam)
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem as OptionDisableable) == (newItem as OptionDisableable)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowView: View = view.requireViewById(R.id.rowView)
        val titleText: TextView = view.requireViewById(R.id.titleText)
        val reasonText: TextView = view.requireViewById(R.id.reasonText)
        val selectedMark: View = view.requireViewById(R.id.selectedMark)

        /**
         * The listener covers the whole row, disabled options included; onItemClicked drops their
         * clicks.
         */
        init {
            view.setOnClickListener { onItemClicked(it.tag as? OptionDisableable) }
        }
    }

    /**
     * An option with a disable reason cannot be picked. Otherwise exactly the options matching the
     * tapped one end up selected, and the callback gets the tapped option.
     */
    fun onItemClicked(option: OptionDisableable?) {
        if (option == null || option.disableReason.isNotEmpty()) return
        // Example: for [A selected, B, C], tapping C submits [A unselected, B unselected, C
        // selected]. Every element must be an OptionDisableable or the cast throws. submitList
        // computes its diff in the background, so currentList may still hold the old flags when
        // onSelect runs.
        submitList(currentList.map { (it as OptionDisableable).copy(isSelected = MasterParamUtil.isSameMasterParam(option.masterParam, it.masterParam)) })
        callback.onSelect(option)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = AepUtil.inflateView(parent, "parent", R.layout.list_item_form_option_disableable, parent, false)
        return ViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val optionDisableable = getItem(position) as OptionDisableable
        // The disable reason takes precedence over selection. A selected option that also has a
        // reason gets the disabled background and grey title, yet its selectedMark stays visible
        // because that only checks isSelected.
        val rowBackgroundResId = if (optionDisableable.disableReason.isNotEmpty()) {
            R.color.colorDisabledBackground
        } else {
            R.color.colorEnabledBackground
        }
        holder.rowView.setBackgroundResource(rowBackgroundResId)
        val title = optionDisableable.masterParam.localeName
        holder.titleText.apply {
            text = title
            setTextColor(holder.itemView.context.getColor(
                when {
                    optionDisableable.disableReason.isNotEmpty() -> R.color.colorGreyText
                    optionDisableable.isSelected -> R.color.colorWhite
                    else -> R.color.colorTextPrimary
                }))
        }
        holder.reasonText.apply {
            visibility = if (optionDisableable.disableReason.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The reason text is set even when empty; its view is simply hidden in that case.
            text = optionDisableable.disableReason
        }
        holder.selectedMark.visibility = if (optionDisableable.isSelected) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The row listener reads this tag with a safe cast. A row bound without it yields null,
        // and onItemClicked then returns without doing anything.
        holder.itemView.tag = optionDisableable
    }

}
