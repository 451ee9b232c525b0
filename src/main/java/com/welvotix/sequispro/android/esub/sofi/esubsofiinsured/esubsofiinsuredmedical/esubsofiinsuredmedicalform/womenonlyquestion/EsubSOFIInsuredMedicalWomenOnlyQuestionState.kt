/*
 * Lists the states the women-only medical question screen can take: loading, a verified EsubSOFI,
 * an error message, or the field list to submit.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonlyquestion

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredMedicalWomenOnlyQuestionState {
    /**
     * A plain class with no fields, so each instance is distinct and has no data-class equality.
     */
    class Loading : EsubSOFIInsuredMedicalWomenOnlyQuestionState()

    data class Verified(
        val esubSOFI: EsubSOFI
    ) : EsubSOFIInsuredMedicalWomenOnlyQuestionState()

    data class Error(
        val error: String
    ) : EsubSOFIInsuredMedicalWomenOnlyQuestionState()

    data class SubmitField(
        val listFieldViewParam: List<FieldViewParam>
    ) : EsubSOFIInsuredMedicalWomenOnlyQuestionState()
}
