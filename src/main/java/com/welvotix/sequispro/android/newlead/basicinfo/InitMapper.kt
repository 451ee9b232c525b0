/*
 * Wraps the lead and the full master data list into FinishInit; filtering to income entries and
 * building the fields happen later in the view model's scan.
 */
package com.welvotix.sequispro.android.newlead.basicinfo

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.server.contract.LeadContract

import io.reactivex.rxjava3.functions.Function

object InitMapper: Function<Pair<LeadContract, List<DBMasterData>>, NewLeadBasicInfoResult> {
    override fun apply(t: Pair<LeadContract, List<DBMasterData>>): NewLeadBasicInfoResult {
        return NewLeadBasicInfoResult.FinishInit(
            leadContract = t.first,
            listAllDBMasterData = t.second
        )
    }
}
