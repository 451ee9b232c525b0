/*
 * Shows event types as rows and marks the row whose id matches the fragment's current selection
 * with a visible marker and grey text. Tapping a row sends its id to the fragment's selector,
 * closes the sheet and rebinds every row. The diff callback matches rows by id.
 */
package com.welvotix.sequispro.android.aep

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.api.EventTypeResponse
import com.welvotix.sequispro.android.databinding.ViewholderEventTypeBinding

class TipeEventAdapter(
    val listener: TipeEventListenerImpl,
) : ListAdapter<EventTypeResponse, EventTypeViewHolder>(getCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventTypeViewHolder =
        EventTypeViewHolder(
            ViewholderEventTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener
        )

    override fun onBindViewHolder(holder: EventTypeViewHolder, position: Int) {
        holder.apply {
            val item = getItem(position)
            binding.eventTypeName.text = item.name
            // Elvis binds tighter than ==, so this reads (selectedId() ?: -1) == item.id; with no
            // selector, -1 is compared, so no row is marked unless an id is -1.
            val isSelected = tipeEventListener.fragment.selectedTipeEvent?.selectedId() ?: -1 == item.id
            binding.eventTypeSelected.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
            val textColor = if (isSelected) {
                ResourcesCompat.getColor(itemView.resources, R.color.grey, null)
            } else {
                ResourcesCompat.getColor(itemView.resources, R.color.white, null)
            }
            binding.eventTypeName.setTextColor(textColor)


            // The listener is set again on each bind so the click uses the item now in this row.
            itemView.setOnClickListener {
                tipeEventListener.fragment.selectedTipeEvent?.onSelect(item.id)
                tipeEventListener.fragment.dismissAllowingStateLoss()
                // Rebinds all rows so the marker moves to the newly chosen id.
                notifyDataSetChanged()
            }

        }
    }


}

fun getCallback(): DiffUtil.ItemCallback<EventTypeResponse> =
    object : DiffUtil.ItemCallback<EventTypeResponse>() {
        override fun areItemsTheSame(oldItem: EventTypeResponse, newItem: EventTypeResponse): Boolean =
            oldItem.id == newItem.id

        // Same id with unequal contents rebinds the row in place instead of removing and inserting
        // it.
        override fun areContentsTheSame(oldItem: EventTypeResponse, newItem: EventTypeResponse): Boolean =
            oldItem == newItem
    }
