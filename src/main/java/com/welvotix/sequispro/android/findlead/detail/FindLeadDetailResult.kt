/*
 * Describes, as a closed set of values, each outcome of the find-lead detail screen's actions:
 * reloading the lead, the pick-agent dialog, assigning, rejecting and dismissing the expired
 * dialog. Most names follow a Start, Finish or Error pattern for one action, and payload-free
 * outcomes are data objects while those with data are data classes.
 */
package com.welvotix.sequispro.android.findlead.detail

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.Benefit
import com.welvotix.sequispro.android.core.server.contract.GetFindLeadListAgentResponse
import com.welvotix.sequispro.android.core.entity.LeadRequestDetail
import com.welvotix.sequispro.android.core.server.contract.GetFindLeadBranchesResponse

/**
 * Being sealed, a `when` over these results can be exhaustive without an else branch, so adding a
 * variant flags every such `when` at compile time.
 */
sealed class FindLeadDetailResult {
    data object StartReload : FindLeadDetailResult()
    /**
     * The lead detail, its benefits and the agent arrive together in one value.
     */
    data class FinishReload(
        val leadRequestDetail: LeadRequestDetail,
        val listBenefit: List<Benefit>,
        val agent: Agent,
    ) : FindLeadDetailResult()
    data object ErrorReload : FindLeadDetailResult()

    data class FinishOnClickPickAgent(val selectedAgentCode: String) : FindLeadDetailResult()
    data object FinishPickAgentDialogOnDismissReq : FindLeadDetailResult()
    data object StartPickAgentDialogRefresh : FindLeadDetailResult()
    data class FinishPickAgentDialogRefresh(
        val listGetFindLeadBranchesResponse: List<GetFindLeadBranchesResponse>,
    ) : FindLeadDetailResult()
    /**
     * Each error variant in this class carries its message as a plain String.
     */
    data class ErrorPickAgentDialogRefresh(val error: String) : FindLeadDetailResult()
    data class FinishPickAgentDialogKeywordChanged(val keyword: String) : FindLeadDetailResult()
    data object StartPickAgentDialogListRefresh : FindLeadDetailResult()
    /**
     * The keyword is held beside the agent list, so the list and the keyword it belongs to stay
     * paired in one value.
     */
    data class FinishPickAgentDialogListRefresh(
        val listGetFindLeadListAgentResponse: List<GetFindLeadListAgentResponse>,
        val keyword: String,
    ) : FindLeadDetailResult()
    data class ErrorPickAgentDialogListRefresh(val error: String) : FindLeadDetailResult()
    /**
     * The agent's code and display name are both carried, unlike FinishOnClickPickAgent, which
     * holds only the code.
     */
    data class FinishPickAgentDialogPicked(
        val selectedAgentCode: String,
        val selectedAgentName: String,
    ) : FindLeadDetailResult()

    data object FinishResetNextAction : FindLeadDetailResult()

    data object FinishAssignDialogOnDismissReq : FindLeadDetailResult()
    data object FinishOnClickAssign : FindLeadDetailResult()
    data class StartAssignBranchChanged(
        val selectedGetFindLeadBranchesResponse: GetFindLeadBranchesResponse,
    ) : FindLeadDetailResult()
    data object StartAssignDialogSubmit : FindLeadDetailResult()
    data object FinishAssignDialogSubmit : FindLeadDetailResult()
    data class ErrorAssignDialogSubmit(val error: String) : FindLeadDetailResult()
    data object HideErrorAssignDialog : FindLeadDetailResult()

    data object FinishOnClickReject : FindLeadDetailResult()
    data object FinishRejectDialogOnDismissReq : FindLeadDetailResult()
    data object StartRejectDialogSubmit : FindLeadDetailResult()
    data object FinishRejectDialogSubmit : FindLeadDetailResult()
    data class ErrorRejectDialogSubmit(val error: String) : FindLeadDetailResult()
    data object HideErrorRejectDialog : FindLeadDetailResult()

    data object FinishExpiredDialogOnDismissReq : FindLeadDetailResult()
}
