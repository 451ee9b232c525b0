/*
 * Binds the header row: shows its title, swaps the select-all icon on the selectedAll flag, and
 * forwards taps on that icon to the supplied callback with the bound header.
 */
package com.welvotix.sequispro.android.aep.listParticipant.viewHolder

import androidx.core.content.ContextCompat
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.listParticipant.ListPesertaData
import com.welvotix.sequispro.android.databinding.ViewholderAepPesertaHeaderBinding

class HeaderVH(
    val binding: ViewholderAepPesertaHeaderBinding,
    val func: (ListPesertaData) -> Unit) : AbstractParticipantViewHolder<ListPesertaData.HeaderABP>(binding.root) {
    override fun bind(data: ListPesertaData) {
        // Throws ClassCastException if given any other row type.
        data as ListPesertaData.HeaderABP
        binding.tvTitle.text = data.title
        val icon = if(data.selectedAll) R.drawable.ic_checked_all else R.drawable.ic_checklist_vector
        binding.ivSelectAll.setImageDrawable(ContextCompat.getDrawable(itemView.context, icon))
        binding.ivSelectAll.setOnClickListener {
            func(data)
        }
    }
}
