/*
 * Shows a list of EsubPDFViewParam entries as cards with a title, subtitle, background color and
 * one action button, and reports button taps to the Callback passed in. Each ViewHolder looks up
 * its views once when it is created. onBindViewHolder then writes the item's values into those
 * views and stores the item itself in the button's tag. The click listener set in the ViewHolder
 * reads that tag back at tap time, so a recycled holder reports the item it was last bound to.
 */
package com.welvotix.sequispro.android.esub.general

import androidx.core.content.res.ResourcesCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.welvotix.sequispro.android.R

class EsubPdfAdapter(val callback: Callback) :
    ListAdapter<EsubPDFViewParam, EsubPdfAdapter.ViewHolder>(DiffCallback()) {

    fun interface Callback {
        fun onItemClick(param: EsubPDFViewParam)
    }

    /**
     * Both checks use equals, so an item whose contents change counts as a different item:
     * DiffUtil reports a removal and an insertion rather than an in-place change.
     */
    class DiffCallback : DiffUtil.ItemCallback<EsubPDFViewParam>() {
        override fun areItemsTheSame(
            oldItem: EsubPDFViewParam,
            newItem: EsubPDFViewParam
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: EsubPDFViewParam,
            newItem: EsubPDFViewParam
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            /* resource = */ R.layout.general_list_with_button,
            /* root = */ parent,
            /* attachToRoot = */ false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val resources = holder.itemView.resources

        // Resolves the color resource without a theme
        holder.cardView.setCardBackgroundColor(ResourcesCompat.getColor(resources, item.backgroundColor, null))
        holder.titleView.text = item.title
        holder.subtitleView.text = item.subtitle
        // The click listener in ViewHolder reads this tag, so it has to be set on every bind for a
        // tap to report the current item.
        holder.actionButton.tag = item
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView: MaterialCardView = view.findViewById<MaterialCardView>(R.id.card_general)!!
        val titleView: TextView = view.findViewById<TextView>(R.id.text_general_action_button_title)!!
        val subtitleView: TextView = view.findViewById<TextView>(R.id.text_general_action_button_subtitle)!!
        val actionButton: Button = view.findViewById<Button>(R.id.button_general_action)!!

        init {
            actionButton.setOnClickListener { view: View ->
                view.tag?.let {
                    callback.onItemClick(param = it as EsubPDFViewParam)
                }
            }
        }
    }
}
