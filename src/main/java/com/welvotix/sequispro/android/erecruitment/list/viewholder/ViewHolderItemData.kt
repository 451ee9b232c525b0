/*
 * Binds a candidate row: a capitalised status, experience, formatted submission date and city.
 * Tapping the row reports the candidate id to the listener.
 */
package com.welvotix.sequispro.android.erecruitment.list.viewholder

import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.databinding.ViewholderErecruitmentItemDataBinding
import com.welvotix.sequispro.android.erecruitment.list.ErecruitmentListListener
import com.welvotix.sequispro.android.erecruitment.list.Item
import com.welvotix.sequispro.android.erecruitment.list.ListItemViewHolder
import java.util.Locale

class ViewHolderItemData(
    private val binding: ViewholderErecruitmentItemDataBinding,
    val erecruitmentListListener: ErecruitmentListListener,
) : ListItemViewHolder<Item.Candidate>(binding.root) {

    override fun bind(item: Item) {
        item as Item.Candidate

        // Title-cases only the first character, so "taken" becomes "Taken". An empty status is
        // shown as it is.
        var status: String = item.candidateData.status
        if (status.isNotEmpty()) {
            status = StringBuilder().append(status[0].run {
                if (isLowerCase()) titlecase(Locale.getDefault()) else toString()
            }).append(status.substring(1)).toString()
        }

        binding.statusView.text = status
        binding.experienceView.text = item.candidateData.experienceName

        // The date is formatted by DateUtil with format code 4 and an empty string as the third
        // argument.
        val date = DateUtil.formatDateTime(4, item.candidateData.submittedDate, "")
        binding.dateView.text = date
        binding.cityView.text = item.candidateData.cityName

        // An id that isn't numeric is reported as 0.
        binding.root.setOnClickListener { erecruitmentListListener.onCandidateSelected(item.candidateData.id.toIntOrNull() ?: 0) }
    }
}
