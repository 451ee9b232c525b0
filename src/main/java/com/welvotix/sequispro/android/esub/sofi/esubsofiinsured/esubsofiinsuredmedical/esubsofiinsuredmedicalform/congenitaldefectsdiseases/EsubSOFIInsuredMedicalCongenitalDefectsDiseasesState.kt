/*
 * States that the congenital defects and diseases form can be in; the composer functions return
 * these in lists, which are flattened into the stream that listen() returns.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState {
    object Loading : EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState()
    data class Error(val error: String) : EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState()
    /**
     * Emitted only after a save succeeds, carrying the whole updated EsubSOFI.
     */
    data class Verified(val esubSOFI: EsubSOFI) : EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState()
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState()
}
