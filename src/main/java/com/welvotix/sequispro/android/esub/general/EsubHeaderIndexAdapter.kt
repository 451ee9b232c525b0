/*
 * Binds caption and content pairs into rows with a title and a content text. DiffCallback treats
 * rows with equal captions as the same item, so two captions that are both null also match. It
 * compares contents by data-class equality, so a row is rebound only when its caption or content
 * changes.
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

class EsubHeaderIndexAdapter: ListAdapter<EsubHeaderViewParam, EsubHeaderIndexAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_esub_header, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // A null caption or content leaves that TextView empty.
        holder.titleText.text = item.caption
        holder.contentText.text = item.content
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById<TextView>(R.id.title_text_view)!!
        val contentText: TextView = view.findViewById<TextView>(R.id.content_text_view)!!
    }

    class DiffCallback: DiffUtil.ItemCallback<EsubHeaderViewParam>() {

        override fun areItemsTheSame(
            oldItem: EsubHeaderViewParam, newItem: EsubHeaderViewParam
        ): Boolean {
            // Duplicate captions in one list make DiffUtil treat them as the same item, which can
            // confuse moves and animations.
            return oldItem.caption == newItem.caption
        }

        override fun areContentsTheSame(
            oldItem: EsubHeaderViewParam, newItem: EsubHeaderViewParam
        ): Boolean {
            return oldItem == newItem
        }
    }
}
