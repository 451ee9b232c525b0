/*
 * Defines every intent the find-lead detail screen can send. These cover reloading a lead,
 * rejecting it with a reason, assigning it through branch and agent pickers, and dismissing each
 * dialog. Objects carry no data. Classes carry the lead request id, agent code, keyword or reason
 * the handler needs.
 */
package com.welvotix.sequispro.android.findlead.detail

import com.welvotix.sequispro.android.core.server.contract.GetFindLeadBranchesResponse

sealed class FindLeadDetailIntent {

  data class Reload(
    val leadRequestId: Long
  ) : FindLeadDetailIntent()

  data object ResetNextAction: FindLeadDetailIntent()

  data object OnClickReject: FindLeadDetailIntent()

  data object RejectDialogOnDismissReq: FindLeadDetailIntent()

  data class RejectDialogSubmit(
    val leadRequestId: Long,
    val reason: String
  ) : FindLeadDetailIntent()

  data object OnClickAssign: FindLeadDetailIntent()

  data class AssignBranchChanged(
    val selectedGetFindLeadBranchesResponse: GetFindLeadBranchesResponse,
    val keyword: String
  ): FindLeadDetailIntent()

  data object PickAgentDialogRefresh: FindLeadDetailIntent()

  data object PickAgentDialogOnDismissReq: FindLeadDetailIntent()

  /**
   * branchCode is nullable, so a list refresh can be asked for with no branch set.
   */
  data class PickAgentDialogListRefresh(
    val branchCode: String?,
    val keyword: String
  ): FindLeadDetailIntent()

  data class PickAgentDialogKeywordChanged(
    val keyword: String
  ): FindLeadDetailIntent()

  data class OnClickPickAgent(
    val selectedAgentCode: String
  ) : FindLeadDetailIntent()

  /**
   * Unlike OnClickPickAgent, this carries the agent's name as well as the code.
   */
  data class PickAgentDialogPicked(
    val selectedAgentCode: String,
    val selectedAgentName: String
  ) : FindLeadDetailIntent()

  data class AssignDialogSubmit(
    val leadRequestId: Long,
    val agentCode: String,
    val reason: String
  ): FindLeadDetailIntent()

  data object AssignDialogOnDismissReq: FindLeadDetailIntent()

  data object ExpiredDialogOnDismissReq: FindLeadDetailIntent()

}
