/*
 * Lists the form's possible states: loading, a verified EsubSOFI record, a field list to submit,
 * or an error message as text.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.hivaids

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredMedicalHivAidsState {
    /**
     * A plain class, not a data class, so two Loading instances compare by identity.
     */
    class Loading: EsubSOFIInsuredMedicalHivAidsState()
    data class Verified(
        val esubSOFI: EsubSOFI
    ) : EsubSOFIInsuredMedicalHivAidsState()

    data class SubmitField(
        val listFieldViewParam: List<FieldViewParam>
    ) : EsubSOFIInsuredMedicalHivAidsState()

    data class Error(val error: String) : EsubSOFIInsuredMedicalHivAidsState()
}
