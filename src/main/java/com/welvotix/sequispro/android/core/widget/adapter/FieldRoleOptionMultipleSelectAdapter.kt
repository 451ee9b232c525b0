/*
 * Shows a checkbox row for each master param of a role; tapping a row flips its selection in this
 * list and reports the role and param. Binding stores each row's ItemData in the row view's tag.
 * The click listener is set once when the holder is created and reads that tag, so it acts on the
 * item bound most recently. A click rebuilds the current list with the tapped item flipped and
 * resubmits it, and DiffUtil redraws only that row.
 */
package com.welvotix.sequispro.android.core.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.MasterParamUtil

/**
 * Binding never uses the callback itself; only a click reaches it.
 */
class FieldRoleOptionMultipleSelectAdapter(
    val callback: Callback,
) : ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback()) {

    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            val oldFieldSelectMultipleWidget = oldItem as ItemData
            val newFieldSelectMultipleWidget = newItem as ItemData

            // Row identity compares customCode, while the click handler matches rows by role and
            // isSameMasterParam.
            return oldFieldSelectMultipleWidget.masterParam.customCode == newFieldSelectMultipleWidget.masterParam.customCode
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            val oldFieldSelectMultipleWidget = oldItem as ItemData
            val newFieldSelectMultipleWidget = newItem as ItemData

            return oldFieldSelectMultipleWidget == newFieldSelectMultipleWidget
        }
    }

    data class ItemData(
        val role: Role,
        val masterParam: MasterParam,
        val isSelected: Boolean,
    )

    /**
     * onSelect receives only the role and the tapped param; the receiver must track the selection
     * state itself.
     */
    interface Callback {
        fun onSelect(role: Role, masterParam: MasterParam)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = itemView.requireViewById<ImageView>(R.id.image_field_select_widget_icon)

        init {
            // The tag is read at click time, so a recycled holder reports the item from its latest
            // bind.
            itemView.setOnClickListener { onItemClicked(it.tag as ItemData) }
        }
    }

    /**
     * Only the item matching both role and master param flips; new ItemData objects are built
     * rather than mutated. The callback gets the tapped item's role and param, not its new state.
     */
    fun onItemClicked(data: ItemData) {
        // Rows are rebuilt from currentList, which reflects the last committed submission.
        submitList(currentList.map { item ->
            item as ItemData
            if (item.role == data.role && MasterParamUtil.isSameMasterParam(item.masterParam, data.masterParam)) {
                ItemData(item.role, item.masterParam, !item.isSelected)
            } else {
                item
            }
        })
        // submitList computes its diff off the main thread, so when onSelect runs, currentList may
        // not yet show the flipped item.
        callback.onSelect(data.role, data.masterParam)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            view = LayoutInflater.from(parent.context).inflate(R.layout.field_select_multiple_adapter, parent, false),
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val item = getItem(position) as ItemData

        val isSelected = item.isSelected
        // Set on every bind so the holder's single click listener always reads the item now on
        // screen.
        viewHolder.itemView.tag = item
        viewHolder.icon.let {
            // The view's selected state is mirrored here as well as the explicit drawable chosen
            // below.
            it.isSelected = isSelected
            it.setImageResource(
                when {
                    !isSelected -> {
                        R.drawable.image_checkbox_normal
                    }

                    isSelected -> {
                        R.drawable.image_checkbox_select
                    }

                    else -> {
                        0
                    }
                },
            )
        }
    }
}
