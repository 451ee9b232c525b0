/*
 * Checks one field's value according to its mode. It calls formVerifier with the field's header
 * string as the label and returns formVerifier's String result. buildSingleField gives each field
 * its own mode.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam

/**
 * These values are separate from the IntentRouter modes, which reuse 0 to 2 with other meanings.
 */
internal const val MODE_SINGLE = 0
internal const val MODE_FIELD_1 = 1
internal const val MODE_SEARCH = 2
internal const val MODE_FIELD_2 = 3
internal const val MODE_FIELD_3 = 4

class FieldValidator(
    val viewModel: EsubInsuranceInfoRejectedCreateEditViewModelImpl,
    val mode: Int
) : (Any?) -> String {

    /**
     * The text modes cast with as String, so a null value throws here; the picker modes accept a
     * null MasterParam. Any unlisted mode, including MODE_FIELD_3, falls to the cause check with
     * bounds 3 and 40.
     */
    override fun invoke(p1: Any?): String {
        return when (mode) {
            MODE_SINGLE -> viewModel.formVerifier.verifyMasterParam(p1 as MasterParam?, viewModel.resources.getString(R.string.esubcreateedit_rejected_insurance_company), true)
            MODE_FIELD_1 -> viewModel.formVerifier.verifyRange(p1 as String, viewModel.resources.getString(R.string.esubinsuranceinfo_rejected_insurance_company_hint), 3, 100, true, false)
            MODE_SEARCH -> viewModel.formVerifier.verifyMasterParam(p1 as MasterParam?, viewModel.resources.getString(R.string.esubinsuranceinfo_rejected_last_status), true)
            MODE_FIELD_2 -> viewModel.formVerifier.verifyRange(p1 as String, viewModel.resources.getString(R.string.esubinsuranceinfo_rejected_claim_number), 3, 100, true, false)
            else -> viewModel.formVerifier.verifyRange(p1 as String, viewModel.resources.getString(R.string.esubinsuranceinfo_rejected_cause), 3, 40, true, false)
        }
    }

}
