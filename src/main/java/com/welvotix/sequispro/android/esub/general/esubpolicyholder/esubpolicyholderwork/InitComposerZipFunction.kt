/*
 * Pairs the master data list with the resolved address data, in the order Single.zip supplies
 * them, so InitComposerMapFunction can read both from one value.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.usecase.AddressFieldData
import io.reactivex.rxjava3.functions.BiFunction

object InitComposerZipFunction : BiFunction<MutableList<DBMasterData>, AddressFieldData, Pair<MutableList<DBMasterData>, AddressFieldData>>{

    override fun apply(
        t1: MutableList<DBMasterData>,
        t2: AddressFieldData
    ): Pair<MutableList<DBMasterData>, AddressFieldData> {
        return Pair(t1, t2)
    }
}
