/*
 * Sealed set of states for the physical-check form: loading, a verified record, an error message,
 * or field parameters to submit, so a `when` over it can cover every case.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.physicalcheck

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredMedicalPhysicalCheckState {
    class Loading : EsubSOFIInsuredMedicalPhysicalCheckState()
    data class Verified(val esubSOFI: EsubSOFI): EsubSOFIInsuredMedicalPhysicalCheckState()
    data class Error(val error: String) : EsubSOFIInsuredMedicalPhysicalCheckState()
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubSOFIInsuredMedicalPhysicalCheckState()
}
