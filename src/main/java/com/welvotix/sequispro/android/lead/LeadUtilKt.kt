/*
 * Turns each DBMasterData row into a MasterParam, then returns the localeName of the first one
 * whose customCode equals code, or an empty string if none matches.
 */
package com.welvotix.sequispro.android.lead

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.entity.MasterParam

fun findLocaleName(code: String, data: List<DBMasterData>): String {
    val localeName = data.map {
        MasterParam(it.customCode, it.nameId, it.nameId)
    }
        .find {
            it.customCode == code
        }?.localeName ?: ""
    return localeName
}
