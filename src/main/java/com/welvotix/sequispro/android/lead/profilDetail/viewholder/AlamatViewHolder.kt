/*
 * Fills the lead's address card. bind casts the incoming profile type to the address variant and
 * takes the address list from its response. For each of the "home", "company" and "other" types,
 * it writes the address1 of the first matching entry into that type's own text view.
 */
package com.welvotix.sequispro.android.lead.profilDetail.viewholder

import com.welvotix.sequispro.android.databinding.ViewholderLeadAlamatBinding
import com.welvotix.sequispro.android.lead.LeadAddressAttribute
import com.welvotix.sequispro.android.lead.LeadAddressData
import com.welvotix.sequispro.android.lead.profilDetail.AbstractProfilViewHolder
import com.welvotix.sequispro.android.lead.profilDetail.ProfilDetailType

class AlamatViewHolder(private val binding: ViewholderLeadAlamatBinding) : AbstractProfilViewHolder<ProfilDetailType.Alamat>(binding.root)
{
    override fun bind(type: ProfilDetailType)
    {
        val (_, response) = type as ProfilDetailType.Alamat
        // A missing attributes object or address list becomes an empty list, so each lookup below
        // finds nothing instead of failing.
        val addressList = response.attributes?.agentLeadAdrreses?.data ?: emptyList()
        // When no entry has this type, nothing is written and the view keeps whatever text it
        // already had.
        addressList.findAddressAndInvoke("home") { binding.alamatRumahTextView.text = it.address1 }
        addressList.findAddressAndInvoke("company") { binding.alamatKantorTextView.text = it.address1 }
        addressList.findAddressAndInvoke("other") { binding.alamatLainnyaTextView.text = it.address1 }
    }

    // Passes the attributes of the first address of the given type, if any, to the listener
    private fun List<LeadAddressData>.findAddressAndInvoke(addressType: String, listener: (LeadAddressAttribute) -> Unit)
    {
        find { it.attributes?.addressType == addressType }?.attributes?.let { listener(it) }
    }

    private companion object
    {
        private const val DEFAULT_INDEX = 0
    }
}
