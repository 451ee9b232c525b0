/*
 * Defines the four states the high-risk activity screen can render: fields to show, loading, an
 * error message, or a verified EsubSOFI.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.highriskactivity

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredMedicalHighRiskActivityState {

    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubSOFIInsuredMedicalHighRiskActivityState()

    /**
     * This is a plain class, so two Loading instances are not equal to each other, and render code
     * must test for it with is.
     */
    class Loading : EsubSOFIInsuredMedicalHighRiskActivityState()

    data class Error(val error: String) : EsubSOFIInsuredMedicalHighRiskActivityState()

    data class Verified(val esubSOFI: EsubSOFI) : EsubSOFIInsuredMedicalHighRiskActivityState()
}
