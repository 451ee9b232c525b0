/*
 * Results the view model emits for the fragment to render: a loading flag, an error message for a
 * snackbar, a new field list, or a verified submission handed on to the parent form.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.physicalcheck

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubMedicalPhysicalCheckState {
    class Loading: EsubMedicalPhysicalCheckState()

    data class Error(
        val error: String
    ): EsubMedicalPhysicalCheckState()

    data class SubmitField(
        val listFieldViewParam: List<FieldViewParam>
    ): EsubMedicalPhysicalCheckState()

    data class Verified(
        val esub: Esub
    ): EsubMedicalPhysicalCheckState()
}
