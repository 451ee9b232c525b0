/*
 * An immutable snapshot of the edit-lead screen, holding the loading and error values, the lead
 * being edited, the master-data and country-code lists, and the validation, finish and
 * other-income flags.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.lead.LeadDetailDataAttributes

data class EditDetailState(
    val isLoading: Boolean,
    val error: String,
    val leadDetail: LeadDetailDataAttributes,
    val listMasterData: List<com.welvotix.sequispro.android.core.database.table.DBMasterData>,
    val listCountryCode: List<MasterParam>,
    val needServerValidation: Boolean,
    val isFinish: Boolean,
    val hasOtherIncome: Boolean
)
