/*
 * Lists the outcomes for the medical disability form: a field list to show, loading, a verified
 * EsubSOFI record, or an error message.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.disability

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredMedicalDisabilityState {

    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) :
        EsubSOFIInsuredMedicalDisabilityState()

    /**
     * A plain class, not a data class, so two separate Loading instances are never equal.
     */
    class Loading : EsubSOFIInsuredMedicalDisabilityState()
    data class Verified(val esubSOFI: EsubSOFI) :
        EsubSOFIInsuredMedicalDisabilityState()

    data class Error(val error: String) :
        EsubSOFIInsuredMedicalDisabilityState()
}
