/*
 * Lists what the lead detail streams can emit: start and finish markers for reload and address
 * deletion, an error message, and a signal to clear the error.
 */
package com.welvotix.sequispro.android.newlead.detail

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.server.contract.LeadContract

sealed class NewLeadDetailResult {
    data object HideError : NewLeadDetailResult()
    data class StartReload(val id: Long) : NewLeadDetailResult()
    object StartDeleteAddress : NewLeadDetailResult()
    /**
     * Master data is nullable here, unlike in the DeleteAddress intent, which always carries a
     * list.
     */
    data class FinishReload(val leadContract: LeadContract, val listAllDBMasterData: List<DBMasterData>?) :
        NewLeadDetailResult()
    data class FinishDeleteAddress(val leadContract: LeadContract, val listAllDBMasterData: List<DBMasterData>?) :
        NewLeadDetailResult()
    data class Error(val message: String) : NewLeadDetailResult()

}
