/*
 * Converts the pick-agent dialog state into options for a picker, keyed by branch code and
 * labelled by branch name. A loaded but empty list and any state other than loaded data both
 * produce the same error result.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.server.contract.GetFindLeadBranchesResponse
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailState
import com.welvotix.sequispro.android.ruby.core.field.FieldOption
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickOptionGetListResult

fun pickAgentOptions(state: FindLeadDetailState.PickAgentDialogState): ComposePickOptionGetListResult {
    return when (val dataState = state.dataState) {
        is FindLeadDetailState.PickAgentDialogState.DataState.ShowData ->  {
            // Null codes or names become empty strings, so no entry is dropped and duplicates are
            // kept.
            val data = dataState.listGetFindLeadBranchesResponse.map {
                FieldOption(
                    key = it.branchCode.orEmpty(),
                    value = it.branchName.orEmpty(),
                )
            }
            // An empty loaded list is reported as an error, not as an empty success.
            if (data.isEmpty()) {
                ComposePickOptionGetListResult.Error(Exception("List is empty"))
            } else {
                ComposePickOptionGetListResult.Success(data)
            }
        }
        else -> {
            ComposePickOptionGetListResult.Error(Exception("List is empty"))
        }
    }
}
