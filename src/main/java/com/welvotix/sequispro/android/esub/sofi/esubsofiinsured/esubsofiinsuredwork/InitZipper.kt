/*
 * Combines the two Single.zip results of the init load into one Pair, master data first and
 * address data second, so the next map step receives both unchanged.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.usecase.AddressFieldData
import io.reactivex.rxjava3.functions.BiFunction

internal object InitZipper : BiFunction<List<DBMasterData>, AddressFieldData, Pair<List<DBMasterData>, AddressFieldData>> {
    override fun apply(masterdata: List<DBMasterData>, addressFieldData: AddressFieldData): Pair<List<DBMasterData>, AddressFieldData> {
        return Pair(masterdata, addressFieldData)
    }
}
