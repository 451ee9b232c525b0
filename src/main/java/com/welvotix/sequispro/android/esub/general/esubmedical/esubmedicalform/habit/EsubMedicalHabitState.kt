/*
 * Lists the states the habit fragment renders: Loading, an Error with a message, SubmitField
 * carrying the field list to show, and Verified carrying the esub to pass on.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.habit

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalHabitState {
    object Loading : EsubMedicalHabitState()

    data class Error(val error: String) : EsubMedicalHabitState()

    /**
     * @param listFieldViewParam list of FieldViewParam object
     */
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubMedicalHabitState()

    /**
     * @param esub main entity
     */
    data class Verified(val esub: Esub) : EsubMedicalHabitState()
}
