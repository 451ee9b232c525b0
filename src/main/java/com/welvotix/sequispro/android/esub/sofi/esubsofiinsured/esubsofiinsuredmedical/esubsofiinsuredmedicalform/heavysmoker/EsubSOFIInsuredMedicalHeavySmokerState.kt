/*
 * Closed set of heavy-smoker form states: Loading, an Error with text, SubmitField with the field
 * list to render, and Verified with the updated EsubSOFI after a save passes.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.heavysmoker

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredMedicalHeavySmokerState {
    class Loading: EsubSOFIInsuredMedicalHeavySmokerState()
    data class Error(val error: String): EsubSOFIInsuredMedicalHeavySmokerState()
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>): EsubSOFIInsuredMedicalHeavySmokerState()
    data class Verified(val esubSOFI: EsubSOFI): EsubSOFIInsuredMedicalHeavySmokerState()
}
