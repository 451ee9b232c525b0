/*
 * Shows a list of AttendingData in a RecyclerView as agent rows and a loading row. ListAdapter
 * diffs each submitted list with the given callback. getItemViewType maps each item to a layout
 * id, and onCreateViewHolder inflates the binding that matches that id. onBindViewHolder then
 * passes the item to the holder's bind.
 */
package com.welvotix.sequispro.android.aep.attendingList

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.attendingList.viewholder.AttendingViewHolder
import com.welvotix.sequispro.android.aep.attendingList.viewholder.ParentAttendingViewHolder
import com.welvotix.sequispro.android.databinding.ViewholderAepAttendingItemBinding
import com.welvotix.sequispro.android.databinding.ViewholderAepAttendingLoadingBinding

class AttendingAdapter(
    diffCallback: DiffUtil.ItemCallback<AttendingData> = getDiffUtilAttendingData()
) : ListAdapter<AttendingData, ParentAttendingViewHolder<AttendingData>>(diffCallback) {

    /**
     * Layout resource ids double as view type ids, so onCreateViewHolder can switch on them
     * directly. The when needs no else because AttendingData is sealed.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is AttendingData.AttendingAgent -> R.layout.viewholder_aep_attending_item
            AttendingData.Loading -> R.layout.viewholder_aep_attending_loading
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ParentAttendingViewHolder<AttendingData> {
        return when (viewType) {
            R.layout.viewholder_aep_attending_item -> {
                // The cast lets the agent holder fit the adapter's generic holder type.
                AttendingViewHolder(
                    ViewholderAepAttendingItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ) as ParentAttendingViewHolder<AttendingData>
            }

            R.layout.viewholder_aep_attending_loading -> {
                // The loading row uses the base holder with only the inflated root view.
                ParentAttendingViewHolder(
                    ViewholderAepAttendingLoadingBinding.inflate(LayoutInflater.from(parent.context), parent)
                        .root
                )
            }

            else -> {
                // An unknown view type falls back to a loading row instead of throwing.
                ParentAttendingViewHolder(
                    ViewholderAepAttendingLoadingBinding.inflate(LayoutInflater.from(parent.context), parent)
                        .root
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: ParentAttendingViewHolder<AttendingData>,
        position: Int
    ) {
        // Passes the item at this position to the holder's bind, whatever its subtype.
        holder.bind(getItem(position))
    }
}
