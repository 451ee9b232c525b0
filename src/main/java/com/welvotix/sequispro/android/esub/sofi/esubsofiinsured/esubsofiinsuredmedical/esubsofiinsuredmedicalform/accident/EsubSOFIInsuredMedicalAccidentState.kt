/*
 * A closed set of screen states for the insured medical accident form, so a renderer can switch
 * over them exhaustively: a successful save carries the updated EsubSOFI, and field updates carry
 * the full field list to redraw.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.accident

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredMedicalAccidentState {
    data class Verified(
            val esubSOFI: EsubSOFI
    ) : EsubSOFIInsuredMedicalAccidentState()

    data class Error(
            val error: String
    ) : EsubSOFIInsuredMedicalAccidentState()

    data class SubmitField(
            val listFieldViewParam: List<FieldViewParam>
    ) : EsubSOFIInsuredMedicalAccidentState()

    object Loading : EsubSOFIInsuredMedicalAccidentState()
}
