/*
 * Shows the optional parameter rows of the SI index screen in a RecyclerView, each with a label,
 * its value as text and a dropdown arrow. As a ListAdapter it diffs each submitted list through
 * DiffCallback and rebinds only rows that changed. The FILLED and EMPTY states each pick a
 * matching text colour and arrow icon. Each row view keeps its bound item in its tag, and taps on
 * a row go to an SIIndexClickListener built from this adapter and the code 3.
 */
package com.welvotix.sequispro.android.si.siindex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.R

internal class SIIndexOptionalViewParamItemAdapter(
    val clickListener: Callback,
) : ListAdapter<SIIndexViewParam.OptionalViewParam.OptionalViewParamItem, SIIndexOptionalViewParamItemAdapter.ViewHolder>(
    DiffCallback(),
) {

    companion object {
        internal const val VIEW_TYPE = 0
    }

    interface Callback {
        fun onClick(item: SIIndexViewParam.OptionalViewParam.OptionalViewParamItem)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params from the XML apply.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_si_index_optional_param, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val item = getItem(position)

        holder.apply {
            val value = item.value.toString()
            valueView.text = value
            val context = itemView.context
            // Any state other than FILLED or EMPTY throws here, during binding.
            val color = when (item.state) {
                SIIndexViewParam.OptionalViewParam.State.FILLED -> R.color.text_primary
                SIIndexViewParam.OptionalViewParam.State.EMPTY -> R.color.text_tertiary
                else -> throw Exception("Invalid state")
            }
            valueView.setTextColor(
                context.getColor(color),
            )
            val icon = when (item.state) {
                SIIndexViewParam.OptionalViewParam.State.FILLED -> R.drawable.icon_droparrow_filled
                SIIndexViewParam.OptionalViewParam.State.EMPTY -> R.drawable.icon_droparrow_empty
                else -> throw Exception("Invalid state")
            }
            iconView.setImageResource(icon)
            labelView.text = item.label
            // This is reset on every bind because holders are recycled, so the tag always matches
            // the row's current item.
            itemView.tag = item
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = view.requireViewById<ImageView>(R.id.img_chevron)
        val valueView: TextView = view.requireViewById<TextView>(R.id.tv_value)
        val labelView: TextView = view.requireViewById<TextView>(R.id.tv_description)

        /**
         * The listener is attached once per holder rather than on each bind, so it holds no item
         * of its own; the current item is reachable only through itemView.tag.
         */
        init {
            view.setOnClickListener(SIIndexClickListener(this@SIIndexOptionalViewParamItemAdapter, 3))
        }
    }

    class DiffCallback :
        DiffUtil.ItemCallback<SIIndexViewParam.OptionalViewParam.OptionalViewParamItem>() {

        /**
         * Identity is full equality, so an edited item is diffed as a removal plus an insertion
         * rather than as an in-place change.
         */
        override fun areItemsTheSame(
            oldItem: SIIndexViewParam.OptionalViewParam.OptionalViewParamItem,
            newItem: SIIndexViewParam.OptionalViewParam.OptionalViewParamItem,
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: SIIndexViewParam.OptionalViewParam.OptionalViewParamItem,
            newItem: SIIndexViewParam.OptionalViewParam.OptionalViewParamItem,
        ): Boolean = oldItem == newItem
    }
}
