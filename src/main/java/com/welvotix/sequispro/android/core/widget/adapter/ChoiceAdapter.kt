/*
 * Shows a single-choice list of strings, where the row equal to selectedItem shows its check view
 * and the focused text color. Binding stores each row's string in the view's tag. A tap reads that
 * string back, updates selectedItem, reports the position through Callback and redraws every row.
 */
package com.welvotix.sequispro.android.core.widget.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.aep.AepUtil

class ChoiceAdapter(
    val context: Context,
    var selectedItem: String,
    val items: List<String>,
    val callback: Callback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Callback {
        fun onSelect(position: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.requireViewById(R.id.text_view)
        val checkView: View = itemView.requireViewById(R.id.check_view)

        init {
            // The tapped row's text becomes the selection and its position is reported.
            itemView.setOnClickListener {
                val item = it.tag as String
                selectedItem = item
                // indexOf returns the first match, so with duplicate strings the first position is
                // reported and every equal row shows as selected.
                callback.onSelect(items.indexOf(item))
                // Redrawing all rows is what clears the check from the row that was selected
                // before.
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder as ViewHolder
        val item = items[position]
        val selected = item == selectedItem

        holder.textView.text = item
        holder.checkView.visibility = if (selected) View.VISIBLE else View.GONE
        holder.textView.setTextColor(
            ResourcesCompat.getColor(
                context.resources,
                if (selected) R.color.focusedLabelTextColor else R.color.labelTextColor,
                null
            )
        )

        // The click listener in ViewHolder relies on this tag holding the row's string.
        holder.itemView.tag = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            AepUtil.inflateView(
                parent,
                "parent",
                R.layout.item_fir_producer,
                parent,
                false
            )
        )
    }
}
