/*
 * Lists the states RenderConsumer draws: a loading flag, an error message for a snackbar, a
 * verified Esub that triggers continuing, and a new field list.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.waitingperiod

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalWaitingPeriodState {

    object Loading : EsubMedicalWaitingPeriodState()

    data class Error(val error: String) : EsubMedicalWaitingPeriodState()

    data class Verified(val esub: Esub) : EsubMedicalWaitingPeriodState()

    data class SubmitField(
        val listFieldViewParam: List<FieldViewParam>
    ) : EsubMedicalWaitingPeriodState()
}
