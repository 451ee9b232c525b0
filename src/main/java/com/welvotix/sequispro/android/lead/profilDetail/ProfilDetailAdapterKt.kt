/*
 * Supplies the DiffUtil callback that ListAdapter uses to compare old and new profile detail
 * lists. Two items count as the same row only when they are the same subtype with equal titles.
 * Their contents match when their response values are equal.
 */
package com.welvotix.sequispro.android.lead.profilDetail

import androidx.recyclerview.widget.DiffUtil

val profileDetailDiffUtil = object : DiffUtil.ItemCallback<ProfilDetailType>() {
  // An Alamat and a DataDiri item with the same title are different rows, because each branch
  // needs both items to be one subtype.
  override fun areItemsTheSame(oldItem: ProfilDetailType, newItem: ProfilDetailType): Boolean {
    val old = oldItem.title
    val new = newItem.title

    return when {
      oldItem is ProfilDetailType.Alamat && newItem is ProfilDetailType.Alamat -> old == new
      oldItem is ProfilDetailType.Ringkasan && newItem is ProfilDetailType.Ringkasan -> old == new
      oldItem is ProfilDetailType.DataDiri && newItem is ProfilDetailType.DataDiri -> old == new
      oldItem is ProfilDetailType.Pekerjaan && newItem is ProfilDetailType.Pekerjaan -> old == new
      else -> false
    }
  }

  // DiffUtil calls this only for pairs already judged to be the same item, and unequal responses
  // report the row as changed.
  override fun areContentsTheSame(
    oldItem: ProfilDetailType,
    newItem: ProfilDetailType,
  ): Boolean {
    return when {
      oldItem is ProfilDetailType.Alamat && newItem is ProfilDetailType.Alamat -> oldItem.response == newItem.response
      oldItem is ProfilDetailType.Ringkasan && newItem is ProfilDetailType.Ringkasan -> oldItem.response == newItem.response
      oldItem is ProfilDetailType.DataDiri && newItem is ProfilDetailType.DataDiri -> oldItem.response == newItem.response
      oldItem is ProfilDetailType.Pekerjaan && newItem is ProfilDetailType.Pekerjaan -> oldItem.response == newItem.response
      else -> false
    }
  }
}
