/*
 * Shows a lead's profile details as a RecyclerView list of ProfilDetailType items, where each item
 * is drawn by a holder matched to its subtype. The adapter uses a layout resource id as the view
 * type. getItemViewType picks that id from the item's subtype, onCreateViewHolder turns the id
 * back into a holder built from the matching view binding, and onBindViewHolder hands the item to
 * that holder. New lists go through ListAdapter, which diffs them against the old list with the
 * callback passed in.
 */
package com.welvotix.sequispro.android.lead.profilDetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.databinding.ViewholderLeadAlamatBinding
import com.welvotix.sequispro.android.databinding.ViewholderLeadDatadiriBinding
import com.welvotix.sequispro.android.databinding.ViewholderLeadPekerjaanBinding
import com.welvotix.sequispro.android.databinding.ViewholderLeadRingkasanBinding
import com.welvotix.sequispro.android.lead.profilDetail.viewholder.AlamatViewHolder
import com.welvotix.sequispro.android.lead.profilDetail.viewholder.DataDiriViewHolder
import com.welvotix.sequispro.android.lead.profilDetail.viewholder.PekerjaanViewholder
import com.welvotix.sequispro.android.lead.profilDetail.viewholder.RingkasanViewHolder

class ProfilDetailAdapter(
  diffCallBack : DiffUtil.ItemCallback<ProfilDetailType>,
) : ListAdapter<ProfilDetailType, AbstractProfilViewHolder<*>>(diffCallBack) {

  /**
   * The when needs no else because it covers every ProfilDetailType subtype. For example, a
   * DataDiri item yields R.layout.viewholder_lead_datadiri.
   */
  override fun getItemViewType(position: Int): Int {
    return when (getItem(position)) {
      is ProfilDetailType.Alamat -> R.layout.viewholder_lead_alamat
      is ProfilDetailType.DataDiri -> R.layout.viewholder_lead_datadiri
      is ProfilDetailType.Pekerjaan -> R.layout.viewholder_lead_pekerjaan
      is ProfilDetailType.Ringkasan -> R.layout.viewholder_lead_ringkasan
    }
  }

  override fun onBindViewHolder(holder: AbstractProfilViewHolder<*>, position: Int) {
    val item = getItem(position)
    (holder as AbstractProfilViewHolder<ProfilDetailType>).bind(item)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): AbstractProfilViewHolder<*> {
    return when (viewType) {
      R.layout.viewholder_lead_alamat -> AlamatViewHolder(ViewholderLeadAlamatBinding.inflate(LayoutInflater.from(parent.context), parent, false))
      R.layout.viewholder_lead_datadiri -> DataDiriViewHolder(ViewholderLeadDatadiriBinding.inflate(LayoutInflater.from(parent.context), parent, false))
      R.layout.viewholder_lead_pekerjaan -> PekerjaanViewholder(ViewholderLeadPekerjaanBinding.inflate(LayoutInflater.from(parent.context), parent, false))
      R.layout.viewholder_lead_ringkasan -> RingkasanViewHolder(ViewholderLeadRingkasanBinding.inflate(LayoutInflater.from(parent.context), parent, false))
      else -> object : AbstractProfilViewHolder<ProfilDetailType>(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {
        override fun bind(data: ProfilDetailType) {}
      }
    }
  }
}
