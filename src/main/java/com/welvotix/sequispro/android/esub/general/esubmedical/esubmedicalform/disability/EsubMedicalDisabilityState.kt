/*
 * Results the disability view model emits for the fragment to render: a loading marker, a field
 * list to show, a verified esub, or an error message.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.disability

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalDisabilityState {
    class Loading : EsubMedicalDisabilityState()
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubMedicalDisabilityState()
    data class Verified(val esub: Esub) : EsubMedicalDisabilityState()
    data class Error(val error: String) : EsubMedicalDisabilityState()
}
