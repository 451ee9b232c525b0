/*
 * Shows contacts as name and number rows. onBindViewHolder stores each contact in the row view's
 * tag, and the click listener set in ViewHolder reads that tag to pass the contact to the
 * Callback.
 */
package com.welvotix.sequispro.android.lead.importphonebook

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Phonebook

class PhonebookAdapter(
    val listener: Callback
): ListAdapter<Phonebook, RecyclerView.ViewHolder>(DiffCallback()) {
    interface Callback {
        fun onSelectPhonebook(phonebook: Phonebook)
    }

    // ViewHolder
    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * With the !!, a layout missing txt_title or txt_content throws when the holder is
         * created.
         */
        val nameView: TextView = itemView.findViewById<TextView>(R.id.txt_title)!!
        val phoneView: TextView = itemView.findViewById<TextView>(R.id.txt_content)!!

        init {
            view.setOnClickListener(PhonebookClickListener(this@PhonebookAdapter))
        }
    }

    // DiffCallback
    class DiffCallback: DiffUtil.ItemCallback<Phonebook>() {
        /**
         * Both checks use equals, so an edited contact counts as a different item rather than a
         * changed one.
         */
        override fun areContentsTheSame(
            oldItem: Phonebook,
            newItem: Phonebook
        ): Boolean = oldItem.equals(newItem)

        override fun areItemsTheSame(
            oldItem: Phonebook,
            newItem: Phonebook
        ): Boolean = oldItem.equals(newItem)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // onCreateViewHolder only ever makes this ViewHolder, so the cast holds.
        val viewHolder = holder as ViewHolder
        getItem(position).let {
            viewHolder.nameView.text = it.name
            viewHolder.phoneView.text = it.phoneNumber
            // The click listener reads this tag, so a rebound row reports its current contact.
            viewHolder.itemView.tag = it
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_itemphonebook, parent, false)
        return ViewHolder(view)
    }
}
