/*
 * Lists forms as rows, each with a number badge and a title. The badge takes its text color and
 * background from resource ids carried in each EsubIndexViewParam. The whole row is clickable:
 * onBindViewHolder stores the item in the row's tag, and the listener set once in the ViewHolder
 * passes it to Callback. DiffCallback keys rows by formType and compares contents with data-class
 * equality.
 */
package com.welvotix.sequispro.android.esub.general

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R

class EsubIndexAdapter(
    private val callback: Callback
): ListAdapter<EsubIndexViewParam, EsubIndexAdapter.ViewHolder>(DiffCallback()) {

    interface Callback {
        fun onItemClick(param: EsubIndexViewParam)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_esub_forms, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.numberText.run {
            text = item.number
            // numberTextColorId must be a color resource and numberBackgroundDrawableId a drawable
            // resource, or these calls throw; a null theme resolves the color without theme
            // attributes.
            setTextColor(holder.itemView.resources.getColor(item.numberTextColorId, null))
            setBackgroundResource(item.numberBackgroundDrawableId)
        }
        holder.titleText.text = item.title
        // The tag is rewritten on each bind so a recycled row reports its current form.
        holder.itemView.tag = item
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val numberText: TextView = view.findViewById<TextView>(R.id.number_text_view)!!
        val titleText: TextView = view.findViewById<TextView>(R.id.name_text_view)!!

        init {
            // The bound item is kept in the item view's tag
            view.setOnClickListener {
                callback.onItemClick(it.tag as EsubIndexViewParam)
            }
        }
    }

    class DiffCallback: DiffUtil.ItemCallback<EsubIndexViewParam>() {

        override fun areItemsTheSame(
            oldItem: EsubIndexViewParam, newItem: EsubIndexViewParam
        ): Boolean {
            // formType is the row identity, so two forms with the same formType count as one item.
            return oldItem.formType == newItem.formType
        }

        override fun areContentsTheSame(
            oldItem: EsubIndexViewParam, newItem: EsubIndexViewParam
        ): Boolean {
            return oldItem == newItem
        }
    }
}
