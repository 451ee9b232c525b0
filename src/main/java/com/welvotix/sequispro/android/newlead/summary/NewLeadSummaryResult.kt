/*
 * Lists the sealed set of result cases for reloading a lead summary, showing or hiding an error,
 * and deleting an agent.
 */
package com.welvotix.sequispro.android.newlead.summary

import com.welvotix.sequispro.android.core.server.contract.LeadContract

internal sealed class NewLeadSummaryResult {
  data class StartReload(val id: Long) : NewLeadSummaryResult()
  /**
   * Both values may be null, and the list's element type is left unchecked.
   */
  data class FinishReload(val leadContract: LeadContract?, val listMasterParam: List<*>?) : NewLeadSummaryResult()
  data class Error(val message: String) : NewLeadSummaryResult()
  data object HideError : NewLeadSummaryResult()
  object StartDeleteAgent : NewLeadSummaryResult()
  object FinishDeleteAgent : NewLeadSummaryResult()
}
