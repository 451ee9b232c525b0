/*
 * Shows a list of locations as rows, each with a name and an action icon, and reports icon taps to
 * the Callback so the caller can remove that item. Items arrive through ListAdapter's submitList
 * as ItemData. DiffUtil matches items across lists by location id and redraws a row when any field
 * changes. Each bind stores the ItemData in the icon's tag, so the one click listener per holder
 * knows which row was tapped. Rows whose isEnable is false get a grey background, and both the row
 * and the icon are disabled.
 */
package com.welvotix.sequispro.android.core.widget.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.R
import com.welvotix.sequispro.android.core.entity.SimpleLocation

class LocationMultipleAdapter(
    val callback: Callback
) : ListAdapter<Any, LocationMultipleAdapter.ViewHolder>(DiffCallback()) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    internal class DiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Matching on id alone keeps a row in place when only isEnable flips. areContentsTheSame
         * then reports the change, and the row is rebound instead of being removed and inserted.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem as ItemData).simpleLocation.id == (newItem as ItemData).simpleLocation.id

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem as ItemData) == (newItem as ItemData)
    }

    interface Callback {
        fun onRemove(data: ItemData)
    }

    data class ItemData(
        val simpleLocation: SimpleLocation,
        val isEnable: Boolean
    )

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowView: View = view.requireViewById(R.id.rowView)
        val nameText: TextView = view.requireViewById(R.id.contentText)
        /**
         * The listener is attached once, when the holder is created, and reads the tag only at
         * click time, so it reports whichever item was bound to this holder most recently.
         */
        val checkIcon: ImageView = view.requireViewById<ImageView>(R.id.actionIcon).apply {
            // Removal is left to the callback; the adapter's list is not changed here.
            setOnClickListener { callback.onRemove(it.tag as ItemData) }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = AepUtil.inflateView(parent, "parent", R.layout.list_item_location_mutiple, parent, false)
        return ViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = getItem(position) as ItemData
        val rowBackgroundResId = if (itemData.isEnable) {
            R.drawable.bg_list_selector
        } else {
            R.drawable.shape_rect_grey
        }
        holder.rowView.apply {
            setBackgroundResource(rowBackgroundResId)
            // A disabled view does not fire its click listener on touch, so a disabled item cannot
            // be removed through its icon.
            isEnabled = itemData.isEnable
        }
        holder.nameText.text = itemData.simpleLocation.name
        holder.checkIcon.apply {
            isEnabled = itemData.isEnable
            // The tag is reset on every bind because holders are recycled; without it a reused
            // icon would report the item it showed before.
            tag = itemData
        }
    }

}
