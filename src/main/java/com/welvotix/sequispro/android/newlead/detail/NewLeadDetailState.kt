/*
 * Holds the immutable lead detail screen state: the lead, its master data, two column UI models,
 * loading and change flags, and a snackbar message. Getters expose some fields under other names.
 */
package com.welvotix.sequispro.android.newlead.detail

import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.server.contract.LeadContract

data class NewLeadDetailState(
    val id: Long? = null,
    val leadContract: LeadContract? = null,
    val listAllDBMasterData: List<Any?>? = null,
    val selfDataUIData: LeadDetailListUIData.ColumnList? = null,
    val workUIData: LeadDetailListUIData.ColumnList? = null,
    val isLoading: Boolean = false,
    val snackBarError: String = "",
    val isChanged: Boolean = false
) {
    val firstColumn: LeadDetailListUIData.ColumnList? get() = selfDataUIData
    val secondColumn: LeadDetailListUIData.ColumnList? get() = workUIData
    val lead: LeadContract? get() = leadContract
    /**
     * Master data is stored untyped, so this filter drops nulls and any non-DBMasterData entries.
     * A null field gives null, not an empty list.
     */
    val addresses: List<DBMasterData>? get() = listAllDBMasterData?.filterIsInstance<DBMasterData>()
}
