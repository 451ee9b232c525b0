/*
 * Declares every result the view model can produce. These cover showing and hiding an error,
 * starting and finishing a save or an init, refreshing the field list, and confirming that the
 * next action was reset.
 */
package com.welvotix.sequispro.android.newlead.basicinfo

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam
import com.welvotix.sequispro.android.core.server.contract.LeadContract

sealed class NewLeadBasicInfoResult {
    data class Error(val errorMessage : String) : NewLeadBasicInfoResult()
    data object HideError : NewLeadBasicInfoResult()
    /**
     * StartSave and FinishSave are plain objects, so they do not get a generated toString.
     * Equality is by identity, which still holds for a single instance.
     */
    object StartSave : NewLeadBasicInfoResult()
    object FinishSave : NewLeadBasicInfoResult()
    data object FinishResetNextAction : NewLeadBasicInfoResult()
    data class StartInit(val leadId : Long) : NewLeadBasicInfoResult()
    /**
     * Pairs the loaded lead with every master-data row needed to build the fields.
     */
    data class FinishInit(val leadContract : LeadContract, val listAllDBMasterData : List<DBMasterData>) : NewLeadBasicInfoResult()
    data class RefreshComposeField(val listComposeFieldViewParam : List<ComposeFieldViewParam>) : NewLeadBasicInfoResult()
}
