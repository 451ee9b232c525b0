/*
 * Fills the lead's summary card: nickname, residence type, hobby, dependents, yearly spending and
 * a note. Each of these values comes from the lead response, and a null or blank value is shown as
 * "-".
 */
package com.welvotix.sequispro.android.lead.profilDetail.viewholder

import com.welvotix.sequispro.android.databinding.ViewholderLeadRingkasanBinding
import com.welvotix.sequispro.android.lead.findLocaleName
import com.welvotix.sequispro.android.lead.profilDetail.AbstractProfilViewHolder
import com.welvotix.sequispro.android.lead.profilDetail.ProfilDetailType

class RingkasanViewHolder(private val binding: ViewholderLeadRingkasanBinding) : AbstractProfilViewHolder<ProfilDetailType.Ringkasan>(binding.root)
{
    override fun bind(type: ProfilDetailType)
    {
        val (_, leadResponse, listMasterData) = type as ProfilDetailType.Ringkasan

        // Unlike the other card binders, every field here is always assigned, so old text never
        // remains.
        binding.namaPanggilanTextView.text = (leadResponse.attributes?.nickName ?: "").ifBlank { "-" }
        binding.statusTinggalTextView.text = (leadResponse.attributes?.residentialType ?: "").ifBlank { "-" }
        binding.hobiTextView.text = (leadResponse.attributes?.hobby ?: "").ifBlank { "-" }
        binding.tanggunganTextView.text = (leadResponse.attributes?.dependents ?: "").ifBlank { "-" }
        // Yearly spending is the only stored code, so it alone goes through the master-data lookup
        // before display.
        binding.pengeluaranTextView.text = (findLocaleName(leadResponse.attributes?.yearlySpendingCode ?: "", listMasterData)).ifBlank { "-" }
        binding.catatanTextView.text = (leadResponse.attributes?.note ?: "").ifBlank { "-" }
    }
}
