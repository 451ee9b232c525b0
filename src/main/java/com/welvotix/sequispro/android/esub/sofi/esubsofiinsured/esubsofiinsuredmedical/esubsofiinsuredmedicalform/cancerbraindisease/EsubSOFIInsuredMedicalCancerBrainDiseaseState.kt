/*
 * Models a closed set of states: loading, a verified EsubSOFI record, a list of field views to
 * submit, or an error message, so a `when` over them needs no else branch.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.cancerbraindisease

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredMedicalCancerBrainDiseaseState {
    /**
     * A plain class with no fields, so each instance is distinct and equals only itself.
     */
    class Loading : EsubSOFIInsuredMedicalCancerBrainDiseaseState()
    data class Verified(val esubSOFI: EsubSOFI) : EsubSOFIInsuredMedicalCancerBrainDiseaseState()
    data class SubmitField(val listFieldViews: List<FieldViewParam>) : EsubSOFIInsuredMedicalCancerBrainDiseaseState()
    data class Error(val error: String) : EsubSOFIInsuredMedicalCancerBrainDiseaseState()
}
