/*
 * Renders search phrases as rows and picks each row's text colour, background, icon and click
 * behaviour from three things: whether the row has text, whether searching is set, and enabled.
 * Items arrive through submitList as ItemData. Taps on an empty row and taps on the icon both go
 * to a SearchItemClickListener built with this adapter and the row's ItemData. That listener
 * reports the row's content to the FormTextMultipleSearch held in callback.view's tag.
 */
package com.welvotix.sequispro.android.core.widget.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.R

class MultipleSearchAdapter(
    val callback: Callback
) : ListAdapter<Any, MultipleSearchAdapter.ViewHolder>(DiffCallback()) {

    internal class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem as ItemData) == (newItem as ItemData)

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem as ItemData) == (newItem as ItemData)
    }

    /**
     * view is the form row the adapter sits in; its tag is the FormTextMultipleSearch that
     * SearchItemClickListener reports to.
     */
    interface Callback {
        val view: View
        fun onSearch()
    }

    data class ItemData(
        val content: String,
        val hint: String,
        val data: Any
    )

    /**
     * The searching flag is read only while binding. Setting it does not redraw rows already on
     * screen; they show the new state only once they are rebound.
     */
    var searching = false

    /**
     * The enabled flag is fixed at true, so every row takes the enabled branches below: primary
     * text colour, row click for empty rows, and a visible icon.
     */
    val enabled: Boolean = true

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowView: View = view.requireViewById(R.id.rowView)
        val textView: TextView = view.requireViewById(R.id.contentText)
        val iconView: ImageView = view.requireViewById(R.id.actionIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = AepUtil.inflateView(parent, "parent", R.layout.list_item_multiple_search, parent, false)
        return ViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = getItem(position) as ItemData
        val supportContext = holder.itemView.context

        holder.textView.apply {
            text = itemData.content
            hint = itemData.hint
            setTextColor(
                ResourcesCompat.getColor(
                    supportContext.resources,
                    if (enabled) {
                        R.color.colorTextPrimary
                    } else {
                        R.color.colorGreyText
                    },
                    null
                )
            )
        }
        val phraseLength = itemData.content.length
        // Filled rows keep the plain background unless a search is running
        val rowBackgroundResId = if (enabled) {
            // For example, with searching false, content "abc" (length 3) gives shape_rect_grey
            // and empty content gives bg_list_selector. With searching true, the same rows get
            // bg_search_row_white and bg_search_row_empty.
            when {
                !searching -> {
                    if (phraseLength > 0) {
                        R.drawable.shape_rect_grey
                    } else {
                        R.drawable.bg_list_selector
                    }
                }
                phraseLength > 0 -> R.drawable.bg_search_row_white
                else -> R.drawable.bg_search_row_empty
            }
        } else {
            R.drawable.shape_rect_grey
        }
        holder.rowView.setBackgroundResource(rowBackgroundResId)
        // A row with text shows a clear icon, and an empty row shows a search icon. The same
        // length test decides the click handling below.
        val iconResId = if (phraseLength > 0) {
            R.drawable.img_clear_black
        } else {
            R.drawable.img_search_black
        }
        holder.iconView.setImageResource(iconResId)

        // A filled row gets no row listener, so only its icon responds. The listener is cleared
        // with null rather than left alone, because a recycled holder may still carry one from an
        // earlier empty row.
        if (phraseLength > 0) {
            holder.rowView.setOnClickListener(null)
        } else {
            if (enabled) {
                holder.rowView.setOnClickListener(SearchItemClickListener(this, itemData, 0))
            } else {
                holder.rowView.setOnClickListener(null)
            }
        }
        // The icon always gets a mode-1 listener, even when it is hidden further down.
        holder.iconView.setOnClickListener(SearchItemClickListener(this, itemData, 1))
        holder.iconView.visibility = if (enabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

}
