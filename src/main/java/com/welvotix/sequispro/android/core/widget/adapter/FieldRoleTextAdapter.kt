/*
 * Shows a read-only list of MasterParam names, one text row each, optionally prefixed with a
 * 1-based number. No clicks are handled.
 */
package com.welvotix.sequispro.android.core.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.entity.MasterParam

class FieldRoleTextAdapter :
    ListAdapter<FieldRoleTextAdapter.ItemData, FieldRoleTextAdapter.ViewHolder>(DiffCallback()) {
    /**
     * When true, each row's position plus one is shown as a prefix. The flag is only read while
     * binding, so rows already shown keep their old text until they are rebound.
     */
    var numbered = false

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = itemView.requireViewById(R.id.field_select_single_name_text)
    }

    data class ItemData(val masterParam: MasterParam)

    class DiffCallback : DiffUtil.ItemCallback<ItemData>() {
        override fun areItemsTheSame(oldItem: ItemData, newItem: ItemData): Boolean {
            // Identity is full equality, so any changed field makes DiffUtil treat the row as
            // removed and re-added.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ItemData, newItem: ItemData): Boolean {
            return oldItem == newItem
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)
        // For example, position 0 with numbered set shows "1. " followed by localeName.
        holder.textView.text = "${if (this.numbered) "${position + 1}. " else ""}${data.masterParam.localeName}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_field_role_text, parent, false)
    )

}
