/*
 * Lists every state the premature birth form can emit: fields to render, an error message, a
 * loading marker, or the updated SOFI record after a save passes verification.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.prematurebirth

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

// MVI UI state for the SOFI insured medical premature birth screen.
sealed class EsubSOFIInsuredMedicalPrematureBirthState {
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubSOFIInsuredMedicalPrematureBirthState()
    data class Error(val error: String) : EsubSOFIInsuredMedicalPrematureBirthState()
    class Loading: EsubSOFIInsuredMedicalPrematureBirthState()
    data class Verified(val esubSOFI: EsubSOFI) : EsubSOFIInsuredMedicalPrematureBirthState()
}
