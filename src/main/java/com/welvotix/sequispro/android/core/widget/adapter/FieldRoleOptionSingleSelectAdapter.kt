/*
 * Lists the options for one role as radio rows and reports a tapped option to the Callback
 * together with that role. Each bound ItemData is stored in the row's tag, so the click listener,
 * set once when the holder is built, sees the item currently shown. The adapter keeps no selection
 * of its own: isSelected only picks the icon, and a new list must be submitted to change it.
 */
package com.welvotix.sequispro.android.core.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role

class FieldRoleOptionSingleSelectAdapter(val callback: Callback) :
    ListAdapter<FieldRoleOptionSingleSelectAdapter.ItemData, FieldRoleOptionSingleSelectAdapter.ViewHolder>(DiffCallback()) {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkIcon: ImageView = itemView.requireViewById(R.id.field_select_single_check_icon)

        init {
            // The bound item is kept in the view's tag
            itemView.setOnClickListener { onItemClicked(this, it.tag as? ItemData) }
        }
    }

    interface Callback {
        fun onFieldRoleSelectSingleItemClicked(role: Role, masterParam: MasterParam)
    }

    data class ItemData(val role: Role, val masterParam: MasterParam, val isSelected: Boolean)

    class DiffCallback : DiffUtil.ItemCallback<ItemData>() {
        override fun areItemsTheSame(oldItem: ItemData, newItem: ItemData): Boolean {
            // Options are identified by customCode, so a change of isSelected alone is a content
            // change of the same row and leads to a rebind.
            return oldItem.masterParam.customCode == newItem.masterParam.customCode
        }

        override fun areContentsTheSame(oldItem: ItemData, newItem: ItemData): Boolean {
            return oldItem == newItem
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)

        val isSelected = data.isSelected

        // This must be set on every bind, because the click handler reads the item from the tag
        // rather than from a position.
        holder.itemView.tag = data

        holder.checkIcon.apply {
            this.isSelected = isSelected

            val resourceId = when {
                !isSelected -> R.drawable.selector_radio_empty
                isSelected -> R.drawable.selector_radio_filled
                else -> defaultValue
            }

            setImageResource(resourceId)
        }
    }

    fun onItemClicked(v: ViewHolder, data: ItemData?) {
        // A row clicked before its first bind has no ItemData in its tag, so the click is ignored.
        data?.let {
            callback.onFieldRoleSelectSingleItemClicked(data.role, data.masterParam)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_field_role_option_single_select_item, parent, false)
    )

    companion object {
        private const val defaultValue = 0
    }
}
