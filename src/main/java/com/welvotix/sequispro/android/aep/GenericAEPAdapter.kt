/*
 * Shows AEPGenericData rows from a submitted list, using getCallbackGenericData for diffing. Each
 * bind sets the row text and derives the icon visibility and text color from the listener's
 * selected id. Clicks pass the row's id back to the listener. The listener holds the selection
 * state, so a changed selection is only drawn once rows are bound again, since the diff looks only
 * at the data.
 */
package com.welvotix.sequispro.android.aep

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.databinding.ViewholderAepGenericTypeBinding

/**
 * Rows are diffed by id, and a row is highlighted when its id equals listener.getSelectedId().
 */
class GenericAEPAdapter(
    val listener: GenericAEPListener,
) : ListAdapter<AEPGenericData, RecyclerView.ViewHolder>(
    getCallbackGenericData(),
) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        // The cast always succeeds because onCreateViewHolder only creates AEPGenericViewHolder
        // instances.
        with(holder as AEPGenericViewHolder) {
            data as AEPGenericData
            val binding = holder.binding
            binding.titleText.text = data.value
            // The item matching the listener's current id is shown as selected
            val selected = holder.listener.getSelectedId() == data.id
            // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift when
            // selection moves.
            binding.iconImage.visibility = if (selected) View.VISIBLE else View.INVISIBLE
            val tipeEventTextColor =
                if (selected)
                    // Passing a null theme resolves the color without applying any theme
                    // attributes.
                    holder.itemView.resources.getColor(R.color.blue, null)
                else
                    holder.itemView.resources.getColor(R.color.black, null)
            binding.titleText.setTextColor(tipeEventTextColor)
        }
        holder.itemView.setOnClickListener {
            // Looks up the item at click time using the position captured when the row was bound.
            listener.onItemClick(getItem(position).id)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return AEPGenericViewHolder(
            ViewholderAepGenericTypeBinding.inflate(LayoutInflater.from(parent.context), parent),
            listener
        )
    }
}
