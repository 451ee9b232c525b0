/*
 * Shows one row per Role, each with a title and a nested list of options for that role.
 * onBindViewHolder turns an ItemData into option rows for the nested
 * FieldRoleOptionSingleSelectAdapter and marks the selected one. The callback given here is handed
 * to every nested adapter, so a click goes straight from an option row to the caller. Selection is
 * not changed here: the caller must submit a new list with the new selectedMasterParam to move the
 * mark.
 */
package com.welvotix.sequispro.android.core.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.divider.DividerItem

class FieldRoleOptionSingleAdapter(val callback: FieldRoleOptionSingleSelectAdapter.Callback) :
    ListAdapter<FieldRoleOptionSingleAdapter.ItemData, FieldRoleOptionSingleAdapter.ViewHolder>(DiffCallback()) {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById(R.id.field_role_option_single_title)

        /**
         * Each holder owns its own option adapter; when the holder is recycled for another role,
         * submitList in onBindViewHolder replaces its options.
         */
        val selectAdapter = FieldRoleOptionSingleSelectAdapter(this@FieldRoleOptionSingleAdapter.callback)

        init {
            view.requireViewById<RecyclerView>(R.id.field_role_option_single_select_rv).apply {
                layoutManager = LinearLayoutManager(view.context)
                adapter = selectAdapter
                // With no item animator, option rows whose selection flips are redrawn in place
                // without a change animation.
                itemAnimator = null

                addItemDecoration(
                    DividerItem(
                        itemView.context,
                        1,
                        1,
                        R.color.color_divider
                    )
                )
            }
        }
    }

    data class ItemData(val role: Role, val listMasterParam: List<MasterParam>, val selectedMasterParam: MasterParam?)

    class DiffCallback : DiffUtil.ItemCallback<ItemData>() {
        override fun areItemsTheSame(oldItem: ItemData, newItem: ItemData): Boolean {
            // Rows are matched by role, so a new ItemData for the same role updates that row
            // instead of replacing it.
            return oldItem.role == newItem.role
        }

        override fun areContentsTheSame(oldItem: ItemData, newItem: ItemData): Boolean {
            return oldItem == newItem
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)
        val context = holder.itemView.context

        // Only the three roles below have a title; any other role throws while binding.
        holder.title.text = context.getString(when (data.role) {
            Role.POLICY_HOLDER -> R.string.policy_holder
            Role.INSURED -> R.string.insured
            Role.PAYER -> R.string.payer
            else -> throw Exception("Invalid Type")
        })

        // An option is selected when its customCode equals that of selectedMasterParam, and with
        // no selection none is. For example, selected code A over options A and B marks only A.
        holder.selectAdapter.submitList(data.listMasterParam.map {
            FieldRoleOptionSingleSelectAdapter.ItemData(
                role = data.role,
                masterParam = it,
                isSelected = data.selectedMasterParam?.let { selected -> selected.customCode == it.customCode } ?: false
            )
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_field_role_option_single, parent, false)
    )

}
