/*
 * Combines the lead and the master data list into a Pair for Single.zip in InitFunction, with the
 * lead first, as InitResultMapper expects.
 */
package com.welvotix.sequispro.android.newlead.work

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.server.contract.LeadContract
import io.reactivex.rxjava3.functions.BiFunction

class InitZipper: BiFunction<LeadContract, List<DBMasterData>, Pair<LeadContract, List<DBMasterData>>> {

    override fun apply(t1: LeadContract, t2: List<DBMasterData>): Pair<LeadContract, List<DBMasterData>> {
        return Pair(
                first = t1,
                second = t2
        )
    }

}
