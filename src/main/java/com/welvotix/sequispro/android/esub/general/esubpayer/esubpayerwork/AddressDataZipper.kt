/*
 * Pairs the master data rows with the address field data so that a Single.zip can pass both
 * results on as one value, keeping no state and changing neither input.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.usecase.AddressFieldData
import io.reactivex.rxjava3.functions.BiFunction

internal object AddressDataZipper : BiFunction<List<DBMasterData>,
    AddressFieldData,
    Pair<List<DBMasterData>, AddressFieldData>> {
    override fun apply(
        t1: List<DBMasterData>,
        t2: AddressFieldData
    ): Pair<List<DBMasterData>, AddressFieldData> {
        return Pair(t1, t2)
    }
}
