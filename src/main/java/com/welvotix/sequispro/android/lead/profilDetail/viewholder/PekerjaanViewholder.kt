/*
 * Fills the lead's occupation card. Income source, industry, job category and the two income codes
 * are resolved to display names through findLocaleName, and a blank result is shown as "-".
 * Company name, office phone and other income source are shown as free text. Afterwards, industry
 * and job category are written again, so that the "others" codes show the lead's own typed text.
 */
package com.welvotix.sequispro.android.lead.profilDetail.viewholder

import com.welvotix.sequispro.android.databinding.ViewholderLeadPekerjaanBinding
import com.welvotix.sequispro.android.lead.findLocaleName
import com.welvotix.sequispro.android.lead.profilDetail.AbstractProfilViewHolder
import com.welvotix.sequispro.android.lead.profilDetail.ProfilDetailType

class PekerjaanViewholder(val binding: ViewholderLeadPekerjaanBinding) : AbstractProfilViewHolder<ProfilDetailType.Pekerjaan>(binding.root)
{
    override fun bind(type: ProfilDetailType)
    {
        val (_, response, listMasterData) = type as ProfilDetailType.Pekerjaan

        // A code that is null, or that has no master-data match, shows "-".
        listOf(
            binding.sumberPendapatan,
            binding.tipeIndustri,
            binding.kategoriPekerjaan,
            binding.sumberPendapatanRutin,
            binding.sumberPendapatanTidakRutin
              ).zip(
            listOf(
                response.attributes?.incomeSourceCode,
                response.attributes?.industryIdCode,
                response.attributes?.jobCategoryIdCode,
                response.attributes?.incomeCode,
                response.attributes?.otherIncomeCode
                  )
                   ).forEach { it.first.text = (findLocaleName(it.second ?: "", listMasterData)).ifBlank { "-" } }

        // A null field skips the assignment and the view keeps its old text. Only a non-null blank
        // value turns into "-".
        response.attributes?.companyName?.let { binding.namaKantor.text = it.ifBlank { "-" } }
        response.attributes?.officeTel?.let { binding.teleponKantor.text = it.ifBlank { "-" } }
        response.attributes?.otherIncomeSouce?.let { binding.sumberLainyaTextview.text = it.ifBlank { "-" } }

        // This replaces the industry text set in the loop above. For "ind_others" it shows
        // otherIndustry. attributes is known to be non-null here because the comparison just
        // matched. For other codes, the lookup result is written again.
        if (response.attributes?.industryIdCode == "ind_others") binding.tipeIndustri.text = (response.attributes!!.otherIndustry ?: "").ifBlank { "-" }
        else binding.tipeIndustri.text = (findLocaleName(response.attributes?.industryIdCode ?: "", listMasterData)).ifBlank { "-" }

        // Same rule for job category: "occ_others" shows otherJobCategory, and any other code
        // shows its looked-up name or "-".
        if (response.attributes?.jobCategoryIdCode == "occ_others") binding.kategoriPekerjaan.text = (response.attributes!!.otherJobCategory ?: "").ifBlank { "-" }
        else binding.kategoriPekerjaan.text = (findLocaleName(response.attributes?.jobCategoryIdCode ?: "", listMasterData)).ifBlank { "-" }
    }
}
