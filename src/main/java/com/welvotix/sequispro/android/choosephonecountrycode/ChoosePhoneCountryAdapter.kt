/*
 * Shows phone country rows through a ListAdapter that diffs lists by country code. Each bind
 * stores the row's view param in itemView.tag. The click listener, set once per ViewHolder, reads
 * that tag and passes the country code to dialogCallback. Selected rows show the check view and
 * the primary text color.
 */
package com.welvotix.sequispro.android.choosephonecountrycode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R

class ChoosePhoneCountryAdapter(val dialogCallback: Callback): ListAdapter<ChoosePhoneCountryViewParam, ChoosePhoneCountryAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choose_phone_country, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.titleView.text = item.displayText
        // Both the visibility and the color are set in every bind because holders are recycled. An
        // unselected row must undo what a selected row left behind.
        holder.checkView.isVisible = item.isSelected
        
        val textColor = ResourcesCompat.getColor(holder.itemView.resources, if (item.isSelected) R.color.sqpro_primary else R.color.text_grey, null)
        holder.titleView.setTextColor(textColor)
        
        // Must be set on every bind, since the click listener learns from this tag which item the
        // recycled view now shows.
        holder.itemView.tag = item
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val titleView = view.requireViewById<TextView>(R.id.titleView)
        val checkView = view.requireViewById<View>(R.id.checkView)

        init {
            // The listener is created once per holder and depends on the tag set in
            // onBindViewHolder.
            view.setOnClickListener(ChoosePhoneCountryItemClickListener(this@ChoosePhoneCountryAdapter))
        }
    }

    interface Callback {
        fun onCountrySelected(countryCode: String)
    }

    class DiffCallback: DiffUtil.ItemCallback<ChoosePhoneCountryViewParam>() {
        override fun areItemsTheSame(oldItem: ChoosePhoneCountryViewParam, newItem: ChoosePhoneCountryViewParam): Boolean {
            // Rows are matched by countryCode, so two entries with the same code count as one
            // item.
            return oldItem.countryCode == newItem.countryCode
        }

        override fun areContentsTheSame(oldItem: ChoosePhoneCountryViewParam, newItem: ChoosePhoneCountryViewParam): Boolean {
            // Uses data-class equality, so a change in isSelected alone rebinds the row.
            return oldItem == newItem
        }

    }

}
