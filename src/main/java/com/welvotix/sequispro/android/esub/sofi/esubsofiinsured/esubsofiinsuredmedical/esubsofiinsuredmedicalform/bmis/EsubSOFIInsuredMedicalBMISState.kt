/*
 * Defines the states of the BMI form: loading, verified with an EsubSOFI, a list of field params
 * to submit, or an error message.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredMedicalBMISState {
    /**
     * Loading is a plain class, so two Loading instances are never equal, unlike the data classes,
     * which compare their fields.
     */
    class Loading : EsubSOFIInsuredMedicalBMISState()
    data class Verified(val esubSOFI: EsubSOFI) : EsubSOFIInsuredMedicalBMISState()
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubSOFIInsuredMedicalBMISState()
    data class Error(val error: String) : EsubSOFIInsuredMedicalBMISState()
}
