/*
 * Outcomes a profile detail load can report: a loading flag that defaults to true, the loaded lead
 * with its master data list, or an error message.
 */
package com.welvotix.sequispro.android.lead.profilDetail

import com.welvotix.sequispro.android.lead.LeadDetailData

sealed class ProfilDetailResult() {
  data class UpdateLoading(
    val loading: Boolean = true,
  ) : ProfilDetailResult()

  data class UpdateLead(
    val lead: LeadDetailData,
    val listMasterData: List<*>
  ) : ProfilDetailResult()

  data class UpdateError(
    val error: String,
  ) : ProfilDetailResult()
}
