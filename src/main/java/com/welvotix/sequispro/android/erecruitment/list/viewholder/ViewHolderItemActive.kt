/*
 * Binds an active-candidate row: status text and colour, name, experience, referral badge and
 * three click targets. The status string drives both the text colour and whether the two buttons
 * show.
 */
package com.welvotix.sequispro.android.erecruitment.list.viewholder

import android.view.View
import androidx.core.view.isVisible
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.util.LeadStatusUtil
import com.welvotix.sequispro.android.databinding.ViewholderErecruitmentActiveBinding
import com.welvotix.sequispro.android.erecruitment.list.ErecruitmentListListener
import com.welvotix.sequispro.android.erecruitment.list.Item
import com.welvotix.sequispro.android.erecruitment.list.ListItemViewHolder

class ViewHolderItemActive(
    private val binding: ViewholderErecruitmentActiveBinding,
    val erecruitmentListListener: ErecruitmentListListener,
) : ListItemViewHolder<Item.CandidateActive>(binding.root) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun bind(item: Item) {
        // Throws ClassCastException if the adapter passes any other Item subtype.
        item as Item.CandidateActive

        val stateModel = LeadStatusUtil.getStatusData(item.candidateData.status)

        binding.apply {
            statusView.setText(stateModel.stringId)
            nameView.text = item.candidateData.fullName
            experienceView.text = item.candidateData.experienceName

            // The view and action buttons use the same listener class and differ only in the third
            // argument, 0 or 1.
            val viewListener = ActiveItemClickListener(item, this@ViewHolderItemActive, 0)
            viewButton.setOnClickListener(viewListener)

            val actionListener = ActiveItemClickListener(item, this@ViewHolderItemActive, 1)
            actionButton.setOnClickListener(actionListener)

            // The row itself uses the constructor that takes no index.
            root.setOnClickListener(ActiveItemClickListener(this@ViewHolderItemActive, item))

            referredBadge.isVisible = item.candidateData.referred
        }

        val context = binding.root.context
        // Any status other than the three listed gets the same colour as taken.
        val textColor = when (item.candidateData.status) {
            "taken" -> context.getColor(R.color.black50)
            "converted" -> context.getColor(R.color.seq_430)
            "rejected" -> context.getColor(R.color.sequis_red_800)
            else -> context.getColor(R.color.black50)
        }
        binding.statusView.setTextColor(textColor)

        // Both branches set visibility because a recycled holder would otherwise keep GONE from an
        // earlier rejected row.
        when (item.candidateData.status) {
            "rejected" -> {
                binding.viewButton.visibility = View.GONE
                binding.actionButton.visibility = View.GONE
            }
            else -> {
                binding.viewButton.visibility = View.VISIBLE
                binding.actionButton.visibility = View.VISIBLE
            }
        }
    }
}
