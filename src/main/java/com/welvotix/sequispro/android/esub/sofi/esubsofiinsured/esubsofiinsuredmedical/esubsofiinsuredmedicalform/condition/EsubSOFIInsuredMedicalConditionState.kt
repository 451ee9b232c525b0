/*
 * Declares the result states: loading, a field list to render, a verified EsubSOFI, or an error
 * message.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.condition

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredMedicalConditionState {

    /**
     * A plain class rather than a data class, so two Loading instances never compare equal.
     */
    class Loading : EsubSOFIInsuredMedicalConditionState()

    data class SubmitField(
        val fields: List<FieldViewParam>
    ) : EsubSOFIInsuredMedicalConditionState()

    data class Verified(
        val esubSOFI: EsubSOFI
    ) : EsubSOFIInsuredMedicalConditionState()

    data class Error(
        val message: String
    ) : EsubSOFIInsuredMedicalConditionState()
}
