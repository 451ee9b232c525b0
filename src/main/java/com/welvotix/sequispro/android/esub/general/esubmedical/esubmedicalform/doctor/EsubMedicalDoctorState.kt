/*
 * Lists the states the doctor fragment renders. Loading shows the loading indicator, Error shows
 * its message in a snackbar, SubmitField replaces the field list, and Verified passes the checked
 * Esub onward.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.doctor

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalDoctorState {

    object Loading: EsubMedicalDoctorState()

    data class Error(
        val error: String
    ): EsubMedicalDoctorState()

    data class SubmitField(
        val listFieldViewParam: List<FieldViewParam>
    ): EsubMedicalDoctorState()

    data class Verified(
        val esub: Esub
    ): EsubMedicalDoctorState()

}
