/*
 * Pairs the lead with the master data list so both Single results travel through zip together to
 * InitMapper.
 */
package com.welvotix.sequispro.android.newlead.basicinfo

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.server.contract.LeadContract

import io.reactivex.rxjava3.functions.BiFunction

object InitZipper : BiFunction<LeadContract, List<DBMasterData>, Pair<LeadContract, List<DBMasterData>>>{
    override fun apply(
        t1: LeadContract,
        t2: List<DBMasterData>
    ): Pair<LeadContract, List<DBMasterData>> {
        return Pair(t1, t2)
    }
}
