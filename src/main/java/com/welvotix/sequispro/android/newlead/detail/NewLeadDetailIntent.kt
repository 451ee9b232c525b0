/*
 * Describes the two requests a lead detail screen can make: reload a lead by its id, or delete one
 * address type from a lead.
 */
package com.welvotix.sequispro.android.newlead.detail

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.server.contract.LeadContract

sealed class NewLeadDetailIntent {
    data class Reload(val id: Long) : NewLeadDetailIntent()
    data class DeleteAddress(val leadContract: LeadContract, val addressType: String, val listAllDBMasterData: List<DBMasterData>) :
        NewLeadDetailIntent()
}
