/*
 * Models the doctor form's states as a sealed set: a bare Loading marker, an Error with its
 * message, Verified carrying an EsubSOFI, and SubmitField carrying the field parameters.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.doctor

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredMedicalDoctorState {

    class Loading : EsubSOFIInsuredMedicalDoctorState()

    data class Error(
        val error: String,
    ) : EsubSOFIInsuredMedicalDoctorState()

    data class Verified(
        val esubSOFI: EsubSOFI,
    ): EsubSOFIInsuredMedicalDoctorState()

    data class SubmitField(
        val listFieldViewParam: List<FieldViewParam>
    ): EsubSOFIInsuredMedicalDoctorState()

}
