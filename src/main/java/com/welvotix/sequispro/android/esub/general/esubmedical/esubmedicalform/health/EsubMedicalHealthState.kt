/*
 * Results the health page renders: a loading marker, an error message, a new field list, or a
 * verified esub that lets the medical form continue.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.health

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalHealthState {

    data class Verified(val esub: Esub) : EsubMedicalHealthState()

    class Loading : EsubMedicalHealthState()

    data class Error(val error: String) : EsubMedicalHealthState()

    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubMedicalHealthState()

}
