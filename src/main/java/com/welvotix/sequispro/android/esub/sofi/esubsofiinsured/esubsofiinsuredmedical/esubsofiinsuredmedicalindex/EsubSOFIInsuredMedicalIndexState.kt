/*
 * Lists the insured medical index screen's states: loading, the index entries to show as
 * EsubIndexViewParam items, or an error message string.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalindex

import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam

sealed class EsubSOFIInsuredMedicalIndexState {
    class Loading : EsubSOFIInsuredMedicalIndexState()

    data class ShowData(
        val data: List<EsubIndexViewParam>
    ) : EsubSOFIInsuredMedicalIndexState()

    data class Error(
        val error: String
    ) : EsubSOFIInsuredMedicalIndexState()
}
