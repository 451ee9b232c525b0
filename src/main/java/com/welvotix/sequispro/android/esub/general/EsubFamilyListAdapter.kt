/*
 * Shows family-member rows from EsubFamilyViewParam in a RecyclerView, putting "-" in place of
 * each null or empty field. onBindViewHolder stores the bound item in the option icon's tag, and
 * the ViewHolder's click listener reads it back to report the row to Callback. The icon is hidden
 * when isEnable is false. DiffCallback matches rows by id and counts contents as equal only for
 * the very same instance, so a new copy of an item is always rebound.
 */
package com.welvotix.sequispro.android.esub.general

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Gender

class EsubFamilyListAdapter(
    private val callback: Callback
): ListAdapter<EsubFamilyViewParam, EsubFamilyListAdapter.ViewHolder>(DiffCallback()) {

    interface Callback {
        fun onItemClick(param: EsubFamilyViewParam)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_esub_family, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val resources = holder.itemView.resources

        // The Joda pattern gives a two-digit day, the full month name and a four-digit year.
        holder.birthdateText.text = item.birthdate?.toString("dd MMMM yyyy") ?: "-"

        holder.conditionText.text = item.conditionName?.takeIf { it.isNotEmpty() } ?: "-"

        holder.diseaseText.text = item.diseaseName?.takeIf { it.isNotEmpty() } ?: "-"

        // A null diseaseAge shows "-"; otherwise the number fills the years_age_format string.
        holder.diseaseAgeText.text = item.diseaseAge?.let { age ->
            holder.itemView.context.getString(R.string.years_age_format, age.toString())
        } ?: "-"

        holder.nameText.text = item.name?.takeIf { it.isNotEmpty() } ?: "-"

        // Relation and age both present give "relation - formatted age" (relationName "Child" with
        // age 5 gives "Child - " plus years_age_format filled with "5"); only one present shows
        // just that one; neither gives "-".
        holder.relationText.text = when {
            !item.relationName.isNullOrEmpty() && item.age != null -> {
                "${item.relationName} - ${resources.getString(R.string.years_age_format, item.age.toString())}"
            }

            !item.relationName.isNullOrEmpty() -> {
                item.relationName
            }

            item.age != null -> {
                resources.getString(R.string.years_age_format, item.age.toString())
            }

            else -> "-"
        }

        // A null gender, or any value other than MALE and FEMALE, shows "-".
        holder.genderText.text = when (item.gender) {
            Gender.MALE -> resources.getString(R.string.man)
            Gender.FEMALE -> resources.getString(R.string.woman)
            else -> "-"
        }

        holder.optionView.run {
            // GONE also takes the icon out of the layout, so a disabled row offers nothing to
            // click.
            visibility = if (item.isEnable) View.VISIBLE else View.GONE
            // The tag is reset on every bind so a recycled holder reports its current item, not
            // the one it showed before.
            tag = item
        }
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation throw if list_item_esub_family lacks any of these ids.
         */
        val relationText: TextView = view.findViewById(R.id.family_relation_text_view)!!
        val nameText: TextView = view.findViewById(R.id.name_text_view)!!
        val genderText: TextView = view.findViewById(R.id.family_gender_text_view)!!
        val optionView: ImageView = view.findViewById(R.id.family_menu_option_view)!!

        val birthdateText: TextView = view.findViewById(R.id.family_birthdate_text_view)!!
        val conditionText: TextView = view.findViewById(R.id.family_disease_condition_text_view)!!
        val diseaseText: TextView = view.findViewById(R.id.family_disease_name_text_view)!!
        val diseaseAgeText: TextView = view.findViewById(R.id.family_disease_age_text_view)!!

        init {
            // The bound item is kept in the option view's tag
            optionView.setOnClickListener {
                // The cast relies on onBindViewHolder having set the tag before any click.
                callback.onItemClick(it.tag as EsubFamilyViewParam)
            }
        }
    }

    class DiffCallback: DiffUtil.ItemCallback<EsubFamilyViewParam>() {

        override fun areItemsTheSame(
            oldItem: EsubFamilyViewParam, newItem: EsubFamilyViewParam
        ): Boolean {
            // Two items with null ids count as the same item.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: EsubFamilyViewParam, newItem: EsubFamilyViewParam
        ): Boolean {
            // Identity check: two equal but separate objects still count as changed, so every bind
            // with a new list copy redraws the row.
            return System.identityHashCode(oldItem) == System.identityHashCode(newItem)
        }
    }
}
