/*
 * Outputs of the new-lead work stream: start and finish markers for init and save, a hide-error
 * signal, refreshed field lists, and errors, which ErrorComposer also builds from failures.
 */
package com.welvotix.sequispro.android.newlead.work

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam
import com.welvotix.sequispro.android.core.server.contract.LeadContract

sealed class NewLeadWorkResult {

    object StartSave : NewLeadWorkResult()
    data class StartInit(val id: Long) : NewLeadWorkResult()
    /**
     * Unlike the plain objects StartSave and FinishSave, a data object also gets a readable
     * toString.
     */
    data object HideError : NewLeadWorkResult()
    data class FinishInit(
        val leadContract: LeadContract,
        val listAllDBMasterData: List<DBMasterData>,
    ) : NewLeadWorkResult()

    object FinishSave : NewLeadWorkResult()
    data class RefreshComposeField(val listComposeField: List<ComposeFieldViewParam>) : NewLeadWorkResult()
    data class Error(val message: String) : NewLeadWorkResult()
}
