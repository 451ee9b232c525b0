/*
 * Lists the states the diagnose-disease screen can be in: Loading, Error with a message,
 * SubmitField with the field parameters, and Verified with the checked EsubSOFI record.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.diagnosedisease

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredMedicalDiagnoseDiseaseState {
    class Loading : EsubSOFIInsuredMedicalDiagnoseDiseaseState()
    data class Error(val error: String) : EsubSOFIInsuredMedicalDiagnoseDiseaseState()
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) :
        EsubSOFIInsuredMedicalDiagnoseDiseaseState()

    data class Verified(val esubSOFI: EsubSOFI) : EsubSOFIInsuredMedicalDiagnoseDiseaseState()
}
