/*
 * Unwraps the pair from InitZipper into a FinishInit result; first must be the lead and second the
 * full master data list.
 */
package com.welvotix.sequispro.android.newlead.work

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.server.contract.LeadContract
import io.reactivex.rxjava3.functions.Function

class InitResultMapper: Function<Pair<LeadContract, List<DBMasterData>>, NewLeadWorkResult> {

    override fun apply(t: Pair<LeadContract, List<DBMasterData>>): NewLeadWorkResult {
        return NewLeadWorkResult.FinishInit(
                leadContract = t.first,
                listAllDBMasterData = t.second
        )
    }

}
