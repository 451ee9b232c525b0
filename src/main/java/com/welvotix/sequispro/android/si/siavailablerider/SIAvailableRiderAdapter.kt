/*
 * Shows the riders that can be picked as a RecyclerView list, one row per
 * SIAvailableRiderViewParam. A rider counts as enabled when its disabled text is null or empty,
 * and that choice, together with isSelected, sets the row background, text colour, disabled label
 * and status icon. Each holder adds a RiderSelectListener built with this adapter to its row, and
 * binding stores the item in the row's tag.
 */
package com.welvotix.sequispro.android.si.siavailablerider

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil

class SIAvailableRiderAdapter(diffCallback: DiffUtil.ItemCallback<SIAvailableRiderViewParam>) : ListAdapter<SIAvailableRiderViewParam, SIAvailableRiderAdapter.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // Any non-empty disabled text makes the row disabled and is shown as the reason.
        val enable = item.riderInfo.disabled.orEmpty().isEmpty()
        val resources = holder.itemView.context.resources
        // Selection is checked before enablement, so a selected row gets the blue background even
        // if it is disabled.
        val background = when {
            item.isSelected -> R.drawable.shape_blue_rounded_r16
            enable -> R.drawable.shape_disabled_selectable_container
            else -> R.drawable.shape_border_radius_08
        }
        holder.rowContainer.setBackgroundResource(background)
        holder.nameView.text = item.riderInfo.riderName.orEmpty()
        holder.nameView.setTextColor(resources.getColor(if (enable) R.color.blue_dark else R.color.disabled_text, null))
        holder.disabledView.visibility = if (enable) View.GONE else View.VISIBLE
        holder.disabledView.text = item.riderInfo.disabled.orEmpty()
        // An enabled row that is not selected hides the icon but keeps its space; a disabled row
        // drops the space entirely.
        holder.statusIcon.visibility = if (item.isSelected) View.VISIBLE else if (enable) View.INVISIBLE else View.GONE
        holder.itemView.tag = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Each row is built from the listitem_type_04 layout.
        val view = AepUtil.inflateView(parent, "parent", R.layout.listitem_type_04, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if the layout lacks the id, so a missing view fails when the
         * holder is created, not when a row is bound.
         */
        val rowContainer: View = view.requireViewById<View>(R.id.container)
        val nameView: TextView = view.requireViewById<TextView>(R.id.name)
        val disabledView: TextView = view.requireViewById<TextView>(R.id.disabled)
        val statusIcon: ImageView = view.requireViewById<ImageView>(R.id.status_icon)

        init {
            // The listener is added once per holder, not on every bind, so holders that are reused
            // keep the same listener.
            itemView.setOnClickListener(RiderSelectListener(this@SIAvailableRiderAdapter))
        }
    }

    /**
     * Diff item callback
     */
    class DiffCallback : DiffUtil.ItemCallback<SIAvailableRiderViewParam>() {
        /**
         * Items match only when fully equal, so changing a field such as isSelected is seen as a
         * remove and an insert, not as an in-place change.
         */
        override fun areItemsTheSame(oldItem: SIAvailableRiderViewParam, newItem: SIAvailableRiderViewParam): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: SIAvailableRiderViewParam, newItem: SIAvailableRiderViewParam): Boolean = oldItem == newItem
    }
}
