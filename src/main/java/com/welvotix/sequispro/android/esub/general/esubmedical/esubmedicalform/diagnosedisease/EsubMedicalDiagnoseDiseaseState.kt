/*
 * States the view model sends to the fragment: Loading shows the loading indicator, Error shows a
 * snackbar, SubmitField replaces the field list, and Verified passes the Esub on as a continue
 * event.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.diagnosedisease

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalDiagnoseDiseaseState {

    object Loading : EsubMedicalDiagnoseDiseaseState()
    data class Error(val error: String) : EsubMedicalDiagnoseDiseaseState()
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) :
        EsubMedicalDiagnoseDiseaseState()

    data class Verified(val esub: Esub) : EsubMedicalDiagnoseDiseaseState()
}
