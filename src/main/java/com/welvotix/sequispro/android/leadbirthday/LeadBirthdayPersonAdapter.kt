/*
 * Lists the people in one birthday group, showing each name with a formatted birth date and age.
 * Each holder attaches click listeners to its two action views once. bind refreshes those views'
 * tags with the current person and sets a row click that sends the lead id to the tracker.
 */
package com.welvotix.sequispro.android.leadbirthday

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.util.DateUtil
import org.joda.time.LocalDate

class LeadBirthdayPersonAdapter(val tracker: (View, String) -> Unit) :
    ListAdapter<LeadBirthdayViewParam.LeadBirthday, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * People are matched by id, and full data-class equality decides whether a matched row
     * redraws.
     */
    private class DiffCallback : DiffUtil.ItemCallback<LeadBirthdayViewParam.LeadBirthday>() {
        override fun areItemsTheSame(
            oldItem: LeadBirthdayViewParam.LeadBirthday,
            newItem: LeadBirthdayViewParam.LeadBirthday
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: LeadBirthdayViewParam.LeadBirthday,
            newItem: LeadBirthdayViewParam.LeadBirthday
        ): Boolean = oldItem == newItem
    }

    /**
     * Both action listeners are created once per holder and get their row data only from the tags
     * set in bind.
     */
    private inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name: TextView = itemView.requireViewById(R.id.name)
        private val date: TextView = itemView.requireViewById(R.id.date)
        private val primaryAction: View = itemView.requireViewById(R.id.primary_action)
        private val secondaryAction: View = itemView.requireViewById(R.id.secondary_action)

        init {
            // 0 is passed for the primary action and 1 for the secondary action.
            primaryAction.setOnClickListener(
                LeadBirthdayPersonClickListener(
                    this@LeadBirthdayPersonAdapter,
                    itemView,
                    0
                )
            )
            secondaryAction.setOnClickListener(
                LeadBirthdayPersonClickListener(
                    this@LeadBirthdayPersonAdapter,
                    itemView,
                    1
                )
            )
        }

        fun bind(item: LeadBirthdayViewParam.LeadBirthday) {
            itemView.apply {
                name.text = item.leadName
                // A null dob leaves the text null. Otherwise the date is formatted as "dd MMMM
                // yyyy" and followed by the age in whole years up to today, from
                // DateUtil.getYearsBetween.
                date.text = item.dob?.run {
                    val birthDate = LocalDate.parse(this)
                    val formattedDate = birthDate.toString("dd MMMM yyyy")
                    "$formattedDate (${
                        resources.getString(
                            R.string.age_in_years,
                            DateUtil.getYearsBetween(birthDate, LocalDate.now()).toString()
                        )
                    })".trim()
                }
                // The tags must be reset on every bind because the listeners are shared across
                // every item this holder shows.
                primaryAction.tag = item
                secondaryAction.tag = item
                // the row (id main) opens the lead
                setOnClickListener { tracker(it, item.id.toString()) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_lead_birthday_person, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(getItem(position))
    }
}
