/*
 * Screen states that the intent pipelines emit in lists, with Loading sent before each request.
 */
package com.welvotix.sequispro.android.lead.leaddetail

import com.welvotix.sequispro.android.core.database.table.DBMasterData as MasterData
import com.welvotix.sequispro.android.core.server.contract.LeadContract

sealed class LeadDetailState {
    object Loading: LeadDetailState()

    /**
     * Sent when loading the lead or its master data fails.
     */
    object ShowServerError: LeadDetailState()

    data class ShowData(val leadContract: LeadContract,
                        val listMasterData: List<MasterData>): LeadDetailState()

    /**
     * Sent after the delete completes.
     */
    object CloseScreen: LeadDetailState()

    /**
     * Holds a message that is ready to show.
     */
    data class Error(val error: String): LeadDetailState()
}
