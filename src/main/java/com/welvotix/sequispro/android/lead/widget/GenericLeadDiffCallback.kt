/*
 * Lets ListAdapter match rows by id and redraw a matched row only when data-class equality finds
 * its id or value changed.
 */
package com.welvotix.sequispro.android.lead.widget

import androidx.recyclerview.widget.DiffUtil

class GenericLeadDiffCallback : DiffUtil.ItemCallback<LeadGenericData>() {

    override fun areItemsTheSame(oldItem: LeadGenericData, newItem: LeadGenericData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: LeadGenericData, newItem: LeadGenericData): Boolean {
        return oldItem.equals(newItem)
    }
}
