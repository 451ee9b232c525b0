/*
 * Shows LeadGenericData items as tappable rows and marks the one whose id equals the listener's
 * selected index. ListAdapter diffs each submitted list with GenericLeadDiffCallback. Each bind
 * styles the row through the holder's listener and sets a click that reports the item's id to
 * FragmentListenerAdapter, which forwards it and closes the sheet.
 */
package com.welvotix.sequispro.android.lead.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.databinding.ViewholderAepGenericTypeBinding

class GenericLeadAdapter constructor(private val listener: FragmentListenerAdapter) :
    ListAdapter<LeadGenericData, RecyclerView.ViewHolder>(GenericLeadDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewholderAepGenericTypeBinding.inflate(inflater, parent)
        return AEPGenericViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AEPGenericViewHolder).applyView(getItem(position), holder.listener)

        // The click sends the item's id rather than its position, and getItem runs when the tap
        // happens using the position captured at bind time.
        val clickListener = View.OnClickListener { listener.onSelect(getItem(position).id) }

        holder.itemView.setOnClickListener(clickListener)
    }

    private fun AEPGenericViewHolder.applyView(
        item: LeadGenericData,
        listener: FragmentListenerAdapter
    ) {

        with(binding) {
            titleText.setText(item.value)

            // Selection is matched by id, not list position: if the selected index is 3, only the
            // item whose id is 3 shows the icon. Every other row gets INVISIBLE, which keeps the
            // icon's space so row text stays aligned.
            val iconVisible =
                if (listener.getSelectedIndex() == item.id) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

            // Same test as the icon, so the selected row gets black text and every other row gets
            // blue text.
            val textColorId =
                if (listener.getSelectedIndex() == item.id) {
                    R.color.text_color_black
                } else {
                    R.color.text_color_blue
                }

            // Resolves the color resource against the row's own context before applying it.
            val textColor = ContextCompat.getColor(itemView.context, textColorId)

            titleText.setTextColor(textColor)
            iconImage.visibility = iconVisible
        }
    }
}
