/*
 * Closed set of screen states for the women-only medical form: loading, an error message, a
 * verified EsubSOFI record, or field parameters ready to submit.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonly

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

/**
 * Being sealed, a when over these states can cover every case without an else branch.
 */
sealed class EsubSOFIInsuredMedicalWomenOnlyState {
	class Loading : EsubSOFIInsuredMedicalWomenOnlyState()
	data class Error(val error: String) : EsubSOFIInsuredMedicalWomenOnlyState()
	data class Verified(val esubSOFI: EsubSOFI) : EsubSOFIInsuredMedicalWomenOnlyState()
	data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubSOFIInsuredMedicalWomenOnlyState()
}
