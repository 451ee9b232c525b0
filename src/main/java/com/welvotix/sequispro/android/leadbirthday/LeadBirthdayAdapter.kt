/*
 * Renders birthday leads grouped by date, where each outer row is a date card with a nested list
 * of that date's people shown through LeadBirthdayPersonAdapter. Each outer holder builds its
 * nested RecyclerView, decorations and toggle listener once. bind then restyles the card,
 * highlighting it when the date is today, hides the divider on the last group and submits the
 * group's shown people. The more button compares original and shown list sizes to show either a
 * hidden-count label or a collapse label, and the tracker callback is handed unchanged to every
 * nested adapter.
 */
package com.welvotix.sequispro.android.leadbirthday

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import org.joda.time.LocalDate

class LeadBirthdayAdapter(val tracker: (View, String) -> Unit) :
    ListAdapter<LeadBirthdayViewParam, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Groups are identified by their date string, so two groups with equal dates count as the same
     * item. Full equality decides whether a matched group redraws.
     */
    private class DiffCallback : DiffUtil.ItemCallback<LeadBirthdayViewParam>() {
        override fun areItemsTheSame(
            oldItem: LeadBirthdayViewParam,
            newItem: LeadBirthdayViewParam
        ): Boolean = oldItem.date == newItem.date

        override fun areContentsTheSame(
            oldItem: LeadBirthdayViewParam,
            newItem: LeadBirthdayViewParam
        ): Boolean = oldItem == newItem
    }

    /**
     * Each outer holder owns one nested person adapter that is reused across binds, so binding a
     * new group only submits a new list to it.
     */
    private inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val card: MaterialCardView = itemView.requireViewById(R.id.card)
        private val month: TextView = itemView.requireViewById(R.id.month)
        private val day: TextView = itemView.requireViewById(R.id.day)
        private val divider: View = itemView.requireViewById(R.id.divider)
        private val moreButton: View = itemView.requireViewById(R.id.more_button)
        private val moreText: TextView = itemView.requireViewById(R.id.more_text)
        private val moreIcon: ImageView = itemView.requireViewById(R.id.more_icon)
        val personAdapter = LeadBirthdayPersonAdapter(tracker)

        init {
            val recyclerView = itemView.requireViewById<RecyclerView>(R.id.person_card)
            recyclerView.layoutManager = LinearLayoutManager(itemView.context)
            recyclerView.adapter = personAdapter
            // All three decorations are added in init, which runs once per holder, so rebinding a
            // recycled holder never stacks extra decorations.
            recyclerView.addItemDecoration(
                DividerItem(
                    itemView.context,
                    1,
                    20,
                    R.color.color_white,
                    1,
                    R.color.color_divider
                )
            )
            recyclerView.addItemDecoration(
                StartOffsetDividerItem(
                    itemView.context,
                    1,
                    10,
                    R.color.color_white
                )
            )
            recyclerView.addItemDecoration(
                EndOffsetDividerItem(
                    itemView.context,
                    1,
                    10,
                    R.color.color_white
                )
            )
            // Built once with the outer adapter. bind sets moreButton.tag to the current group
            // every time, so the button always carries the group shown in this row.
            moreButton.setOnClickListener(LeadBirthdayToggleListener(this@LeadBirthdayAdapter))
        }

        fun bind(item: LeadBirthdayViewParam, position: Int) {
            itemView.apply {
                tag = item
                // Parses the date and checks whether year, month and day all match today. A null
                // date gives false, and Joda's parse throws on a malformed string.
                val isToday = LocalDate.now().let {
                    item.date?.let(LocalDate::parse)?.let { date ->
                        date.year == it.year && date.monthOfYear == it.monthOfYear && date.dayOfMonth == it.dayOfMonth
                    }
                } ?: false
                // Compared with the adapter's current list, so only the final group hides its
                // divider.
                val isLast = position == currentList.size - 1
                // The block runs only when the date is present. For a null date none of the views
                // below are updated in this bind.
                item.date?.let(LocalDate::parse)?.run {
                    // Joda patterns: "MMM" gives the short month name and "dd" gives the two-digit
                    // day.
                    month.text = toString("MMM")
                    month.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            if (isToday) R.color.text_color_green else R.color.text_color_dark,
                            null
                        )
                    )
                    day.text = toString("dd")
                    day.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            if (isToday) R.color.text_color_green else R.color.text_color_dark,
                            null
                        )
                    )
                    // Today's card uses the stroke color for its background, stroke and divider.
                    // Other days use white with gray_1 for the stroke and divider.
                    card.setCardBackgroundColor(
                        ResourcesCompat.getColor(
                            resources,
                            if (isToday) R.color.material_card_stroke_color else R.color.color_white,
                            null
                        )
                    )
                    card.strokeColor = ResourcesCompat.getColor(
                        resources,
                        if (isToday) R.color.material_card_stroke_color else R.color.gray_1,
                        null
                    )
                    divider.setBackgroundColor(
                        ResourcesCompat.getColor(
                            resources,
                            if (isToday) R.color.material_card_stroke_color else R.color.gray_1,
                            null
                        )
                    )
                    divider.visibility = if (isLast) View.GONE else View.VISIBLE
                    moreButton.tag = item

                    // The nested list shows only the shown subset, and the original list is used
                    // just for the counts below.
                    personAdapter.submitList(item.listShownLeadBirthday)
                    val originalSize = item.listOriginalLeadBirthday?.size ?: 0
                    val shownSize = item.listShownLeadBirthday?.size ?: 0
                    // For example, with 5 originals and 2 shown, the button shows the total_leads
                    // label with "3" and a down chevron. When all 5 are shown it shows the less
                    // label with an up chevron. At 2 or fewer originals the button stays hidden.
                    if (originalSize <= 2) {
                        moreButton.visibility = View.GONE
                    } else {
                        if (originalSize == shownSize) {
                            moreButton.visibility = View.VISIBLE
                            moreText.text = resources.getString(R.string.label_less)
                            moreIcon.setImageResource(R.drawable.icon_chevron_top_green)
                        } else {
                            moreButton.visibility = View.VISIBLE
                            moreText.text =
                                resources.getString(
                                    R.string.label_total_leads,
                                    (originalSize - shownSize).toString()
                                )
                            moreIcon.setImageResource(R.drawable.icon_chevron_bottom_green)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_lead_birthday, parent, false)
        )

    /**
     * The position is passed along because bind needs it to decide whether this group is the last
     * one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(getItem(position), position)
    }
}
