/*
 * Shows MasterParam options as check rows that can be enabled or disabled, so that more than one
 * can be picked. Each bind stores the ItemData in the row's tag and sets the enabled and selected
 * states of the row, the name and the icon. A tap on a row holding data reports only its adapter
 * position through Callback.onChangedItem. Nothing is toggled here, so the caller must build the
 * new selection and submit an updated list.
 */
package com.welvotix.sequispro.android.core.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.entity.MasterParam

class FieldSelectMultipleAdapter(private val callback: Callback) :
    ListAdapter<FieldSelectMultipleAdapter.ItemData, FieldSelectMultipleAdapter.ViewHolder>(DiffCallback()) {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = itemView.requireViewById(R.id.field_select_single_name_text)
        val checkIcon: ImageView = itemView.requireViewById(R.id.field_select_single_check_icon)

        init {
            // The bound item is kept in the view's tag
            itemView.setOnClickListener { onItemClicked(this, it.tag as? ItemData) }
        }
    }

    interface Callback {
        fun onChangedItem(itemPosition: Int)
    }

    data class ItemData(val masterParam: MasterParam, val isEnable: Boolean, val isSelected: Boolean)

    class DiffCallback : DiffUtil.ItemCallback<ItemData>() {
        override fun areItemsTheSame(oldItem: ItemData, newItem: ItemData): Boolean {
            // Rows are matched by customCode, so toggling isSelected or isEnable rebinds the same
            // row instead of replacing it.
            return oldItem.masterParam.customCode == newItem.masterParam.customCode
        }

        override fun areContentsTheSame(oldItem: ItemData, newItem: ItemData): Boolean {
            return oldItem == newItem
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)
        val isEnable = data.isEnable
        val isSelected = data.isSelected

        holder.itemView.apply {
            // A disabled view does not turn touches into clicks, and this is what keeps disabled
            // options away from onItemClicked, which does not check isEnable itself.
            isEnabled = isEnable
            tag = data
        }

        holder.nameText.apply {
            text = data.masterParam.localeName
            isEnabled = isEnable
        }

        holder.checkIcon.apply {
            this.isEnabled = isEnable
            this.isSelected = isSelected

            // Each of the four combinations has its own drawable. For example, a disabled but
            // selected option gets selector_slip_check_filled_disable.
            val resourceId = when {
                isEnable && !isSelected -> R.drawable.selector_slip_check_empty
                isEnable && isSelected -> R.drawable.selector_slip_check_filled
                !isEnable && !isSelected -> R.drawable.selector_slip_check_empty_disable
                !isEnable && isSelected -> R.drawable.selector_slip_check_filled_disable
                else -> defaultValue
            }

            setImageResource(resourceId)
        }
    }

    /**
     * bindingAdapterPosition is read at click time, so it gives the row's position in the list
     * this adapter holds now, not the position it had when bound.
     */
    fun onItemClicked(v: ViewHolder, data: ItemData?) {
        data?.let {
            // Only the row's position is passed on. The callback decides whether the option is
            // added or removed.
            callback.onChangedItem(v.bindingAdapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_field_select_multiple_item, parent, false)
    )

    companion object {
        private const val defaultValue = 0
    }
}
