/*
 * Holds one snapshot of the screen: lead details, error text, the loading flag and master data.
 */
package com.welvotix.sequispro.android.lead.profilDetail

import com.welvotix.sequispro.android.lead.LeadDetailData

data class ProfilDetailState(
  val leadDetailData: LeadDetailData,
  val errorLogin: String,
  val isLoading: Boolean,
  val listMasterData: List<*>
)
