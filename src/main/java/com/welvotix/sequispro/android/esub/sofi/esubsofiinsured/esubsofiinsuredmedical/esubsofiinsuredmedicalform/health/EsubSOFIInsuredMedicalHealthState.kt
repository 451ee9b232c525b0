/*
 * Closed set of states the health screen can receive. The composers emit SubmitField to render or
 * re-render the field list, and Verified once a save passes, carrying the updated EsubSOFI.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.health

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredMedicalHealthState {

    class Loading : EsubSOFIInsuredMedicalHealthState()

    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubSOFIInsuredMedicalHealthState()

    data class Verified(val esubSOFI: EsubSOFI) : EsubSOFIInsuredMedicalHealthState()

    data class Error(val error: String) : EsubSOFIInsuredMedicalHealthState()

}
